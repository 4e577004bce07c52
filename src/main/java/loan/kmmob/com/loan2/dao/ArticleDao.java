/*
 * Loads the article list from the server into a process-wide singleton and tells the calling view
 * when it arrives. getArticle(Object) sends a signed request with is_index set to 0. On a response
 * code of 0 the shared list is emptied and refilled in place, then "getarticle" is reported to the
 * context. getArticle() hands out that same list object, so a caller holding it sees later
 * refills.
 */
package loan.kmmob.com.loan2.dao;

import com.bralavo.altsdk.net.AltRequest;
import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.net.GetData;
import com.bralavo.altsdk.net.MyNetCall;
import com.bralavo.altsdk.net.SendCode;

import java.util.ArrayList;
import java.util.List;

import loan.kmmob.com.loan2.bean.Article;
import loan.kmmob.com.loan2.until.Config;

import okhttp3.Call;

public class ArticleDao {

    /**
     * Created lazily by getInstance; the method is synchronized, so concurrent first calls still
     * produce a single instance.
     */
    static ArticleDao articleDao;
    List<Article> articles = new ArrayList<>();

    public static synchronized ArticleDao getInstance() {
        if (null == articleDao) {
            articleDao = new ArticleDao();
        }
        return articleDao;
    }

    public List<Article> getArticle() {
        return articles;
    }

    public void getArticle(final Object context) {
        SendCode send = new SendCode();
        send.dataPut("is_index", 0);
        // Signed after every field is put, so the signature covers is_index.
        send.setSign(send.data);
        AltRequest.getCall(Config.NET_ARTICLE, send).enqueue(new MyNetCall<GetData<ArrayList<Article>>>() {
            @Override
            public void onResponse(int code, GetData<ArrayList<Article>> body) {
                if (0 == body.getCode()) {
                    articles.clear();
                    articles.addAll(body.getData());
                    BackRest.doInView(context, "getarticle",body.getCode());
                }
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }
        });
    }

}
