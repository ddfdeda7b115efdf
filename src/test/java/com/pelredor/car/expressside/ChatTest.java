/*
 * Robolectric tests for the chat pieces: sending the link card from the session's input panel, how
 * MsgViewHolderWeb fills its card views from an attachment's JSON for each type and direction,
 * including a reused holder, and opening the message management web page from MainActivity with
 * the login token. Backend calls and login come from AppTestCase.
 */
package com.pelredor.car.expressside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.LinkAttachment;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderWeb;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelredor.car.expressside.activity.mine.MessageManagementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat plug-ins (link action, link card) and the message page.
 */
public class ChatTest extends AppTestCase {

    @Test
    public void linkActionSendsTheLinkCardIntoTheSession() {
        // Starting the session only records an intent on the shadow application; the activity is
        // then built from that intent by hand.
        NimUIKit.startP2PSession(App.getContext(), "2001_2");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity session = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
        ArrayList<View> buttons = new ArrayList<>();
        // The panel action is found by its label text rather than by id, and the first match is
        // clicked.
        session.getWindow().getDecorView().findViewsWithText(buttons,
                session.getString(R.string.input_panel_textimg), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        // Idles the main looper so work posted by the click runs before the session's messages are
        // queried.
        shadowOf(Looper.getMainLooper()).idle();
        List<IMMessage> messages = MsgService.queryMessages("2001_2");
        // Exactly one message must exist; it is sent by this side rather than received, and it
        // carries the link attachment.
        assertEquals(1, messages.size());
        assertEquals("图文链接：暖冬季欢乐送", messages.get(0).getContent());
        assertEquals("暖冬季欢乐送", ((LinkAttachment) messages.get(0).getAttachment()).getTitle());
        assertTrue(messages.get(0).getAttachStr().contains("\"linkurl\":\"http://www.baidu.com\""));
        assertFalse(messages.get(0).isReceived());
        // listed through MsgViewHolderWeb as a type-10 card
        assertEquals("暖冬季欢乐送", ((TextView) session.findViewById(R.id.order_content)).getText().toString());
        // For type 10 the label view holds the subtitle and the content view the title, the same
        // mapping webHolderShowsCardsByType checks.
        assertEquals("家具满1000元减100元再返100元现金券！点击查看详情！",
                ((TextView) session.findViewById(R.id.new_order_label)).getText().toString());
    }

    /**
     * Binds a fresh holder with no adapter to a one-off message and returns the inflated card
     * view.
     */
    private static View card(String json, boolean received) {
        return new MsgViewHolderWeb(null).bind(RuntimeEnvironment.getApplication(), message(json, received));
    }

    private static IMMessage message(String json, boolean received) {
        // A received or sent P2P message in session 2001_2 whose fourth argument yields the given
        // JSON whatever it is passed, or is null when json is null.
        return new IMMessage("2001_2", SessionTypeEnum.P2P, "", json == null ? null : send -> json, received);
    }

    /** label/type null = hidden. */
    private static void assertCard(View card, String label, String type, String content, boolean image) {
        assertText(card.findViewById(R.id.new_order_label), label);
        assertText(card.findViewById(R.id.order_type), type);
        assertText(card.findViewById(R.id.order_content), content);
        // The image must be exactly VISIBLE or GONE; INVISIBLE fails either way.
        assertEquals(image ? View.VISIBLE : View.GONE, card.findViewById(R.id.image).getVisibility());
    }

    private static void assertText(TextView view, String text) {
        // A null expected text means the view must be GONE and its text is not checked; otherwise
        // it must be VISIBLE with exactly that text.
        assertEquals(text == null ? View.GONE : View.VISIBLE, view.getVisibility());
        if (text != null) {
            assertEquals(text, view.getText().toString());
        }
    }

    @Test
    public void webHolderShowsCardsByType() throws Exception {
        // Suffix that closes the JSON with an image URL served by the test backend.
        String img = ",\"image\":\"" + BASE + "img/card.png\"}";
        // Received type 1: label from title, a fixed purchase line as type, content from subTile,
        // and the image shown only when a URL is present.
        assertCard(card("{\"type\":1,\"title\":\"新订单\",\"subTile\":\"苹果 x3\"" + img, true), "新订单", "订单类型:商品购买", "苹果 x3", true);
        assertCard(card("{\"type\":1,\"title\":\"新订单\",\"subTile\":\"苹果 x3\"}", true), "新订单", "订单类型:商品购买", "苹果 x3", false);
        // Type 6: a fixed task-notice label, type line hidden, content from subTile, and the image
        // hidden even though a URL is given.
        assertCard(card("{\"type\":6,\"title\":\"t\",\"subTile\":\"请及时取货\"" + img, true), "任务通知", null, "请及时取货", false);
        // Type 10: label from subTile, content from title, the image shown when a URL is present,
        // for both received and sent cards.
        assertCard(card("{\"type\":10,\"title\":\"暖冬季\",\"subTile\":\"活动\"" + img, true), "活动", null, "暖冬季", true);
        assertCard(card("{\"type\":10,\"title\":\"暖冬季\",\"subTile\":\"活动\"}", false), "活动", null, "暖冬季", false);
        // Type 11: label and type hidden, content from subTile, no image.
        assertCard(card("{\"type\":11,\"title\":\"t\",\"subTile\":\"已送达\"" + img, true), null, null, "已送达", false);
        // other types, sent cards other than 10, empty or missing JSON: views stay as inflated
        for (String json : new String[]{"{\"type\":3,\"title\":\"t\",\"subTile\":\"s\"}", "{}", "", null}) {
            // Empty texts with a visible image are the layout's state right after inflation.
            assertCard(card(json, true), "", "", "", true);
        }
        // A sent type-1 card is left in that same inflated state.
        assertCard(card("{\"type\":1,\"title\":\"t\",\"subTile\":\"s\"}", false), "", "", "", true);
        // a recycled row: the same holder is bound again, as the chat list does
        MsgViewHolderWeb holder = new MsgViewHolderWeb(null);
        // The first bind, type 11, hides the label, type line and image.
        View row = holder.bind(RuntimeEnvironment.getApplication(), message("{\"type\":11,\"subTile\":\"已送达\"}", true));
        rebind(holder, message("{\"type\":1,\"title\":\"新订单\",\"subTile\":\"苹果 x3\"" + img, true));
        // Rebinding as type 1 must make those views visible again, so a bind has to undo the
        // visibility a previous message set.
        assertCard(row, "新订单", "订单类型:商品购买", "苹果 x3", true);
        rebind(holder, message("{\"type\":3}", true));
        // Rebinding as type 3 must bring back the inflated state, clearing the earlier texts.
        assertCard(row, "", "", "", true);
    }

    private static void rebind(MsgViewHolderWeb holder, IMMessage message) throws Exception {
        // Sets the holder's private message field by reflection and then calls bindContentView
        // directly, as a list does when it reuses a holder without inflating again.
        Field field = MsgViewHolderBase.class.getDeclaredField("message");
        field.setAccessible(true);
        field.set(holder, message);
        Method bind = MsgViewHolderWeb.class.getDeclaredMethod("bindContentView");
        bind.setAccessible(true);
        bind.invoke(holder);
    }

    @Test
    public void messagePageOpensFromMainAndShowsTheBackendPage() throws Exception {
        // Logs in first so the app holds a token for the page request.
        String token = login().getToken();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.message_button).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // The page is built from the intent that the message button made MainActivity start.
        Activity page = Robolectric.buildActivity(MessageManagementActivity.class, intent).setup().get();
        assertEquals("消息管理", ((TextView) page.findViewById(R.id.mTitle)).getText().toString());
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        // The WebView must load the backend's message page and send the login token in an
        // Authorization header.
        assertEquals(BASE + "message/page", web.getLastLoadedUrl());
        assertEquals(token, web.getLastAdditionalHttpHeaders().get("Authorization"));
        // Checks the backend directly: with the token it serves the page, and without one it
        // answers a loginError body.
        assertTrue(http("GET", "message/page", null, token).contains("我的消息"));
        assertTrue(http("GET", "message/page", null, null).contains("loginError"));
        // Destroys the main activity so it does not stay alive into later tests.
        main.destroy();
    }
}
