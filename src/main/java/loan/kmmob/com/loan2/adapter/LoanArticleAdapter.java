/*
 * Binds a list of Article objects to adapter_article rows. Fresco loads each icon from the CDN
 * base plus the article's icon path. Tapping a row opens WebActivity with the article's detail URL
 * and title as extras. The list is held by reference, so a caller that changes it must call the
 * adapter's notify methods for the rows to update.
 */
package loan.kmmob.com.loan2.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.bean.Article;
import loan.kmmob.com.loan2.ui.WebActivity;
import loan.kmmob.com.loan2.until.Config;

/**
 * Article rows: icon, title and summary; a tap opens the article's page.
 */
public class LoanArticleAdapter extends RecyclerView.Adapter<LoanArticleAdapter.MyHolder> {
    /**
     * This context inflates rows and starts WebActivity, so it should be an Activity.
     */
    Context context;
    List<Article> datas;

    public LoanArticleAdapter(Context context, List<Article> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.adapter_article, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final Article article = datas.get(position);
        // The icon field holds a path, which is appended to the CDN base to form the image URL.
        holder.icon.setImageURI(Config.CDN + article.getIcon());
        holder.title.setText(article.getTitle());
        holder.summary.setText(article.getSummary());
        // A new listener is set on each bind, so a recycled row always opens the article it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                // ARTICLE_DETAIL is a format string that is filled with the article's ID.
                intent.putExtra("url", String.format(Config.ARTICLE_DETAIL, article.getID()));
                intent.putExtra("title", article.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the three views once per row, so binding does not search the view tree again.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView title;
        TextView summary;

        MyHolder(View view) {
            super(view);
            icon = (SimpleDraweeView) view.findViewById(R.id.sd_article_icon);
            title = (TextView) view.findViewById(R.id.tv_article_title);
            summary = (TextView) view.findViewById(R.id.tv_article_summary);
        }
    }
}
