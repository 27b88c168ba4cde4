/*
 * Caches the subviews of one news list row so binding does not repeat the lookups.
 */
package news.list;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;

final class NewsViewHolder extends RecyclerView.ViewHolder
{
    ImageView articlePhoto;
    TextView titleView;
    TextView timeView;
    TextView categoryView;
    ImageButton bookmarkButton;
    ImageView flagView; // video flag

    /**
     * Looks up each subview by id once; a layout without one of these ids, such as the empty
     * FrameLayout row, leaves that field null, and onBindViewHolder touches the fields only for
     * article rows.
     */
    NewsViewHolder(View itemView)
    {
        super(itemView);

        this.articlePhoto = itemView.findViewById(R.id.imgArticlePhoto);
        this.titleView = itemView.findViewById(R.id.tvTitle);
        this.timeView = itemView.findViewById(R.id.tvTime);
        this.bookmarkButton = itemView.findViewById(R.id.imgBtnBookmark);
        this.flagView = itemView.findViewById(R.id.ivFlag);
        this.categoryView = itemView.findViewById(R.id.tvCategory);
    }
}
