// Stand-in backend, comment area: the courier's comments by score level (1 good, 2 middling, 3 bad), paged,
// and replies stored on the comment.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.S;
import static standin.StandInServer.fail;
import static standin.StandInServer.map;
import static standin.StandInServer.route;
import static standin.StandInServer.str;

final class CommentHandlers {
    static void register() {
        route("GET", "comment/v1/comment/cmScore/loadScoreBack", true, r -> {
            String to = r.need("toItemCode");
            int level = r.qi("scoreLevel", 0);
            List<Store.Comment> hit = new ArrayList<>();
            for (Store.Comment c : S.comments) if (to.equals(c.toItemCode) && (level == 0 || c.scoreLevel == level)) hit.add(c);
            hit.sort((a, b) -> Long.compare(b.createDate, a.createDate));
            return OrderHandlers.page(hit, Math.max(1, r.qi("pageNumber", 1)), Math.max(1, r.qi("pageSize", 10)), "list");
        });
        route("POST", "api/v1/cmScoreCallback/reply", true, r -> {
            JsonObject b = r.json();
            String id = str(b, "scoreId"), text = str(b, "replyComment");
            Store.Comment c = null;
            for (Store.Comment x : S.comments) if (x.id.equals(id)) c = x;
            if (c == null) throw fail(400, "评价不存在");
            if (!r.user.equals(c.toItemCode)) throw fail(400, "只能回复给自己的评价");
            if (text == null || text.trim().isEmpty()) throw fail(400, "请输入评论内容");
            c.replyComment = text;
            return map("code", 200, "msg", "回复成功");
        });
    }
}
