/*
 * Maps a type code from IBNResourceType to a drawable ID from the nativlogic module's R class.
 */
package com.brarevio.clouddrawing.utils;

import com.brarevio.clouddrawing.IBNResourceType;
import com.brarevio.nativlogic.R;

public class BNResourceManager
{
    /**
     * Each listed type code returns its own drawable; for example, IBNResourceType.PDF returns
     * R.drawable.ic_pdf. The mapping is fixed, so adding a type means adding a case here.
     */
    public static int resourceIDFromType(int iType)
    {
        // Declaring this final works because every branch assigns it exactly once before break,
        // which the compiler checks.
        final int iID;
        switch (iType)
        {
            case IBNResourceType.FOLDER:
                iID = R.drawable.ic_folder;
                break;
            case IBNResourceType.DWG:
                iID = R.drawable.ic_dwg;
                break;
            case IBNResourceType.RVT:
                iID = R.drawable.ic_rvt;
                break;
            case IBNResourceType.RFA:
                iID = R.drawable.ic_rfa;
                break;
            case IBNResourceType.SKP:
                iID = R.drawable.ic_skp;
                break;
            case IBNResourceType.PDF:
                iID = R.drawable.ic_pdf;
                break;
            case IBNResourceType.BMV2D:
                iID = R.drawable.ic_2d;
                break;
            case IBNResourceType.BMV3D:
                iID = R.drawable.ic_3d;
                break;
            case IBNResourceType.WORD:
                iID = R.drawable.ic_doc;
                break;
            case IBNResourceType.EXCEL:
                iID = R.drawable.ic_xls;
                break;
            case IBNResourceType.PPT:
                iID = R.drawable.ic_ppt;
                break;
            case IBNResourceType.TXT:
                iID = R.drawable.ic_txt;
                break;
            case IBNResourceType.RASTER:
                iID = R.drawable.ic_picture;
                break;
            // The default branch makes the method total: any unlisted code still returns a real
            // drawable, ic_unknown, never 0.
            default:
                iID = R.drawable.ic_unknown;
                break;
        }
        return iID;
    }
}
