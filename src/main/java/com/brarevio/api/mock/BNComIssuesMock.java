/*
 * Supplies a list of ten issues with fixed creator, executor, time and comment values; only the
 * description text and attachment URLs vary by index. Descriptions and stage states are returned
 * as SpannableStrings whose leading marker character carries colour and other spans. Refresh,
 * create, load-more and open calls do nothing and never invoke their listeners, so the count stays
 * at 10.
 */
package com.brarevio.api.mock;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StyleSpan;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComIssues;

public class BNComIssuesMock implements IBNComIssues {
    @Override
    public int getCount() {
        // A count-driven list therefore requests indices 0 to 9, though getDescription and
        // getAttachedItems still accept any int.
        return 10;
    }

    @Override
    public String getModuleName() {
        return "Issues";
    }

    @Override
    public void refresh(IBNDataRefreshListener listener) {

    }

    @Override
    public void create(IBNDataRefreshListener listener) {

    }

    @Override
    public void loadMore(IBNDataRefreshListener listener) {

    }

    @Override
    public void createIssue() {

    }

    @Override
    public String getCreatorAvatar(int index) {
        // The same image URL for every index.
        return "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=3564688616,1543135218&fm=26&gp=0.jpg";
    }

    @Override
    public String getCreatorName(int index) {
        return "mock creator name";
    }

    @Override
    public String getExecutor(int index) {
        return "Mock Executor";
    }

    @Override
    public String getCreatedTime(int index) {
        return "created at 2020-1-1 12:10";
    }

    @Override
    public String getExpiredTime(int index) {
        return "2020/03/12";
    }

    @Override
    public SpannableString getDescription(int index) {
        String description = null;
        // Indices 0 to 3 pick increasingly long fixed texts. Any other index, negatives included,
        // gets the prefix plus the number; for example, 7 gives "Mock description: 7".
        switch (index) {
            case 0:
                description = "Mock description: xxx byy sss ddd";
                break;
            case 1:
                description = "Mock description: two lines ---------------------- two lines, two lines , two lines , two lines ";
                break;
            case 2:
                description = "Mock description: three lines ----------------------------------------------three lines, three lines , three lines , three lines three lines three lines three lines three lines ";
                break;
            case 3:
                description = "Mock description: Google News is a news aggregator app developed by Google. It presents a continuous, customizable flow of articles organized from thousands of publishers and magazines. Google News is available as an app on Android, iOS, and the Web. Google released a beta version in September 2002 and the official app in January 2006";
                break;
            default:
                description = "Mock description: " + index;
                break;
        }

        // The marker is prepended, so it always sits at offset 0, and every span below ends at 0 +
        // 1 = 1, styling only the marker.
        SpannableString spannableString = new SpannableString("▮" + description);
        //设置文字颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF0000);
        // Makes the marker opaque red; SPAN_EXCLUSIVE_EXCLUSIVE stops the style spreading to text
        // later inserted at its edges.
        spannableString.setSpan(colorSpan, 0, spannableString.toString().indexOf("▮") + "▮".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置文字横向拉伸
        ScaleXSpan scaleXSpan = new ScaleXSpan(2);
        // Draws the marker twice as wide without changing its height.
        spannableString.setSpan(scaleXSpan, 0, spannableString.toString().indexOf("▮") + "▮".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan styleSpan = new StyleSpan(Typeface.ITALIC);
        // Adds italics to the same one-character range, so the marker carries three spans in all.
        spannableString.setSpan(styleSpan, 0, spannableString.toString().indexOf("▮") + "▮".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spannableString;
    }

    @Override
    public String[] getAttachedItems(int index) {
        // Index 0 gets one URL, 1 gets two and 2 gets three; every other index gets an empty
        // array, never null.
        switch (index) {
            case 0:
                return new String[]{
                        "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3843750233,3957183560&fm=26&gp=0.jpg"
                };
            case 1:
                return new String[]{
                        "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=620387746,3001978790&fm=26&gp=0.jpg",
                        "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3355700361,3383951665&fm=26&gp=0.jpg"
                };
            case 2:
                return new String[]{
                        "https://ns-strategy.cdn.bcebos.com/ns-strategy/upload/fc_big_pic/part-00506-1049.jpg",
                        "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=4182879590,2872620923&fm=11&gp=0.jpg",
                        "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3084191929,3627544976&fm=11&gp=0.jpg"
                };
            default:
                return new String[]{

                };
        }
    }

    @Override
    public int getCommentCount(int index) {
        // 30 for every index, independent of any activity data.
        return 30;
    }

    @Override
    public String getMarkups(int index) {
        return null;
    }

    @Override
    public String getViewPoint(int index) {
        return null;
    }

    @Override
    public void open(int index) {

    }

    @Override
    public void showOnlyCurrentDocument(boolean only) {

    }

    @Override
    public SpannableString getStageState(int index) {
        // Every index gets the same text.
        String stageState = "●Working";
        SpannableString spannableString = new SpannableString(stageState);
        //设置文字颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF00FF00);
        // The bullet is at 0, so the span covers [0, 1): only the bullet turns green and the word
        // keeps its default colour.
        spannableString.setSpan(colorSpan, 0, stageState.indexOf("●") + "●".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void showImagePage(int issueIndex, int attachmentIndex) {

    }
}
