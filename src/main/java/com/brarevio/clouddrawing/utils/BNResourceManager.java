package com.brarevio.clouddrawing.utils;

import com.brarevio.nativlogic.R;

public class BNResourceManager
{
    /**
     * Maps a type code to its icon drawable. Codes 6 and 9, negatives and anything above 14 get
     * ic_unknown; for example, 9 gives ic_unknown. The result is never 0.
     */
    public static int resourceIDFromType(int iType)
    {
        final int iID;
        switch (iType)
        {
            case 0:
                iID = R.drawable.ic_folder;
                break;
            case 1:
                iID = R.drawable.ic_dwg;
                break;
            case 2:
                iID = R.drawable.ic_rvt;
                break;
            case 3:
                iID = R.drawable.ic_rfa;
                break;
            case 4:
                iID = R.drawable.ic_skp;
                break;
            case 5:
                iID = R.drawable.ic_pdf;
                break;
            case 7:
                iID = R.drawable.ic_2d;
                break;
            case 8:
                iID = R.drawable.ic_3d;
                break;
            case 10:
                iID = R.drawable.ic_doc;
                break;
            case 11:
                iID = R.drawable.ic_xls;
                break;
            case 12:
                iID = R.drawable.ic_ppt;
                break;
            case 13:
                iID = R.drawable.ic_txt;
                break;
            case 14:
                iID = R.drawable.ic_picture;
                break;
            default:
                iID = R.drawable.ic_unknown;
                break;
        }
        return iID;
    }
}
