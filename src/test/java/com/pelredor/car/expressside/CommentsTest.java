/*
 * Drives the comments screen against the test backend: open logs in, clicks the comment button on
 * MainActivity and builds CommentsActivity from the started intent. Helpers find each tab's
 * MerchantCommentFragment by its commentStatus argument, read its adapter data, lay out the
 * RecyclerView so rows get bound, and check a row's rating, name, text, date and avatar. Network
 * answers arrive on the main looper, so every check that depends on them goes through waitFor.
 */
package com.pelredor.car.expressside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelredor.car.expressside.activity.mine.CommentsActivity;
import com.pelredor.car.expressside.dialog.ReplyUserCommentDialog;
import com.pelredor.car.expressside.fragment.evaluationmanagement.MerchantCommentFragment;
import com.pelredor.car.expressside.model.ExpressCommentsModel;
import com.pelredor.car.expressside.model.WorkStatusModel;
import com.pelredor.car.expressside.utils.DateUtils;
import com.pelredor.car.expressside.view.SixRefreshLayout;
import com.willy.ratingbar.RotationRatingBar;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

/**
 * Comments: the courier's comments per score level (refresh, load-more) and replying to one.
 */
public class CommentsTest extends AppTestCase {

    private CommentsActivity open() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.comment_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(CommentsActivity.class, next).setup().get();
    }

    private static MerchantCommentFragment tab(CommentsActivity screen, int level) {
        for (Object f : screen.getSupportFragmentManager().getFragments()) {
            // Tabs are matched by the commentStatus argument, 1 to 3 in these tests, rather than
            // by pager position.
            if (f instanceof MerchantCommentFragment && ((MerchantCommentFragment) f).getArguments().getInt("commentStatus") == level) {
                return (MerchantCommentFragment) f;
            }
        }
        throw new AssertionError("no tab " + level);
    }

    private static RecyclerView list(MerchantCommentFragment tab) {
        // The fragment's root view is a SixRefreshLayout that holds the list.
        return ((SixRefreshLayout) tab.getView()).getmRecyclerView();
    }

    @SuppressWarnings("unchecked")
    private static List<ExpressCommentsModel.ListBean> rows(MerchantCommentFragment tab) {
        RecyclerView.Adapter<?> adapter = list(tab).getAdapter();
        // Until the fragment sets an adapter the list counts as empty, so waitFor can poll from
        // the very start.
        return adapter == null ? Collections.emptyList() : ((BaseQuickAdapter<ExpressCommentsModel.ListBean, ?>) adapter).getData();
    }

    /** Lays the list out with row i in view and answers that row's view. */
    private static View row(MerchantCommentFragment tab, int i) {
        RecyclerView rv = list(tab);
        // Scrolling only requests a layout; measuring and laying out at a fixed 480x800 makes the
        // RecyclerView bind row i so findViewHolderForAdapterPosition finds it.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** head: the commenter whose avatar the row loads, null for the default one. */
    private static void assertRow(MerchantCommentFragment tab, int i, float rating, String head, String name, String content) throws Exception {
        View row = row(tab, i);
        // The rating is compared exactly, with a delta of 0.
        assertEquals(rating, ((RotationRatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals(name, text(row, R.id.nickname));
        assertEquals(content, text(row, R.id.content));
        // The shown date must be DateUtils' formatting of the row's createDate timestamp.
        assertEquals(DateUtils.stampToDate(rows(tab).get(i).getCreateDate()), text(row, R.id.create_time));
        ImageView avatar = row.findViewById(R.id.avatar);
        // The avatar loads asynchronously; once a BitmapDrawable is set, loading has finished.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
        // The avatar's tag holds the image request, and its private model field tells what was
        // loaded: the default drawable's resource id for a null head, else the backend's
        // img/u<head>.png URL.
        Field model = avatar.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(head == null ? (Object) R.drawable.ic_touxiang : BASE + "img/u" + head + ".png", model.get(avatar.getTag()));
        // Also checks the yyyy-MM-dd HH:mm shape, which holds in any time zone.
        assertTrue(text(row, R.id.create_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void tabsListTheirLevelWithRefreshAndLoadMore() throws Exception {
        CommentsActivity screen = open();
        TabLayout tabs = screen.findViewById(R.id.comment_tabs);
        // Tab 0 is the good level and tab 2 the bad one; the middle title is not checked.
        assertEquals("好评", tabs.getTabAt(0).getText());
        assertEquals("差评", tabs.getTabAt(2).getText());

        // Levels 1 and 2 are expected to load without switching pages: 10 rows are one full first
        // page of good comments, and 2 are all the middling ones.
        MerchantCommentFragment good = tab(screen, 1), middling = tab(screen, 2);
        waitFor(() -> rows(good).size() == 10 && rows(middling).size() == 2);
        assertRow(good, 0, 5, "2001", "王女士", "送货很快，服务态度很好！");
        // A comment without head image, name or text shows the default avatar and placeholder name
        // and text.
        assertRow(good, 1, 4, null, "用户名是空的", "这个用户很懒，什么都没有留下~");
        assertRow(middling, 0, 3, "2002", "李先生", "还行，稍微慢了点。");
        assertRow(middling, 1, 3, null, "用户名是空的", "这个用户很懒，什么都没有留下~");

        // load-more: the last row of a full page asks for page 2 (the 12th is the last good one)
        row(good, 9);
        // Binding row 9, the last of the 10-row page, starts load-more, and page 2 adds the
        // remaining 2 good comments.
        waitFor(() -> rows(good).size() == 12);
        assertRow(good, 11, 5, "2001", "王女士", "第10单，准时送达");

        // refresh: page 1 again, with a comment the customer has just written
        http("POST", "standin/evaluate?orderId=30005&score=4&bak=" + URLEncoder.encode("鸡蛋完好", "UTF-8"), null, null);
        ((SixRefreshLayout) good.getView()).autoRefresh();
        // The comment just written through the backend's test endpoint must come first once the
        // refresh reloads page 1.
        waitFor(() -> "鸡蛋完好".equals(rows(good).get(0).getBak()));

        ((ViewPager) screen.findViewById(R.id.comment_pager)).setCurrentItem(2);
        // The bad tab is looked up only after its page has been selected.
        MerchantCommentFragment bad = tab(screen, 3);
        waitFor(() -> rows(bad).size() == 2);
        assertRow(bad, 0, 1, "2002", "李先生", "迟到了半个小时。");
        assertRow(bad, 1, 2, null, "用户名是空的", "东西有点洒了");

        // the work status came back without the courier's user id
        bad.whetherWorkSuccess(new WorkStatusModel());
        // A work status without the courier's user id makes the fragment show this toast.
        assertEquals("获取不到快递员信息~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replyIsStoredAndTheListReloads() throws Exception {
        CommentsActivity screen = open();
        // leaving 好评 for 差评 and coming back rebuilds its view
        ViewPager pager = screen.findViewById(R.id.comment_pager);
        // waitFor with an always-true condition only idles the main looper once, letting each page
        // switch settle.
        pager.setCurrentItem(2, false);
        waitFor(() -> true);
        pager.setCurrentItem(0, false);
        waitFor(() -> true);
        MerchantCommentFragment good = tab(screen, 1);
        // The rebuilt view loads page 1 again.
        waitFor(() -> rows(good).size() == 10);
        // Remembers the first comment's id so its reply can be found in the backend later.
        String id = rows(good).get(0).getId();
        row(good, 0).findViewById(R.id.reply_button).performClick();
        // The dialog is added by tag after the click, so wait until the fragment manager holds it.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("ReplyUserCommentDialog") != null);
        ReplyUserCommentDialog dialog = (ReplyUserCommentDialog) screen.getSupportFragmentManager().findFragmentByTag("ReplyUserCommentDialog");
        assertTrue(dialog.getDialog().isShowing());

        // Confirming with an empty field must show the prompt toast.
        dialog.getView().findViewById(R.id.sure_button).performClick();
        waitFor(() -> true);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        // Adds a new level-5 comment before replying, so the reload after the reply shows as a
        // changed first row.
        http("POST", "standin/evaluate?orderId=20005&score=5&bak=" + URLEncoder.encode("咖啡很香", "UTF-8"), null, null);
        ((EditText) dialog.getView().findViewById(R.id.comment)).setText("感谢您的好评！");
        dialog.getView().findViewById(R.id.sure_button).performClick();
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the reply, page 1 reloads with 10 rows and starts with the newly added comment.
        waitFor(() -> rows(good).size() == 10 && "咖啡很香".equals(rows(good).get(0).getBak()));
        // The dialog must be gone after a successful reply.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("ReplyUserCommentDialog"));

        // Reads all comments for item 1001 directly; the sign parameter is the SHA-1 hex of the
        // query string without sign.
        String all = http("GET", "comment/v1/comment/cmScore/loadScoreBack?toItemCode=1001&sign="
                + DigestUtils.sha1Hex("toItemCode=1001"), null, App.mobileLoginModel.getToken());
        for (JsonElement c : new JsonParser().parse(all).getAsJsonObject().getAsJsonArray("list")) {
            boolean mine = c.getAsJsonObject().get("id").getAsString().equals(id);
            // Only the replied comment carries replyComment, and every other comment has none.
            assertEquals(mine, c.getAsJsonObject().has("replyComment"));
            if (mine) {
                assertEquals("感谢您的好评！", c.getAsJsonObject().get("replyComment").getAsString());
            }
        }
    }
}
