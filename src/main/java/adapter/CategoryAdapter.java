/*
 * Turns the activity's CategoryItem list into rows: RecyclerView asks getItemViewType for each
 * position's type, then onCreateViewHolder for a view of that type and onBindViewHolder to fill
 * it. The adapter keeps the very list it is given, so rows the caller adds or removes appear once
 * the adapter is notified.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldavel.lovestickersappprd.R;

import java.util.List;

import model.CategoryItem;

// Lists the packs of a category, each with its f() value and its number of stickers, and one plain
// row for each native ad (view types 6 and 7).
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final List<CategoryItem> categories;

    public CategoryAdapter(Activity activity, List<CategoryItem> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    private static boolean isAd(int viewType) {
        return viewType == 6 || viewType == 7;
    }

    @Override
    public int getItemViewType(int position) {
        return categories.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type but 6 and 7, the pack rows' 0 included, gets the pack layout.
        int layout = isAd(viewType) ? R.layout.item_ad : R.layout.item_category;
        // ViewHolder is abstract, hence the empty subclass; it holds no view references, so
        // binding looks them up by id each time.
        return new RecyclerView.ViewHolder(
                LayoutInflater.from(activity).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryItem item = categories.get(position);
        // Ad rows are shown as inflated, with nothing bound.
        if (!isAd(item.getViewType())) {
            ((TextView) holder.itemView.findViewById(R.id.text_view_title)).setText(item.f);
            ((TextView) holder.itemView.findViewById(R.id.text_view_count))
                    .setText(String.valueOf(item.stickers.size()));
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
