/*
 * Binds the bottom bar entries to RecyclerView rows. Each row's icon and title are marked selected
 * when the entry's type equals selectedType, and a red dot can show on one entry. setSelectedType
 * and setRedDot change this shared state and rebind every row. A row click goes to the registered
 * listener: onScrollToTop for the row that is already selected, onItemClick for any other row.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisavan.R;
import com.prisavan.bean.MainBarList;

import java.util.List;

/**
 * 首页底部栏
 */
public class MainBarAdapter extends RecyclerView.Adapter<MainBarAdapter.ViewHolder> {

    /**
     * Kept as an int but compared against MainBarList's string type, so it is converted with
     * String.valueOf at bind time.
     */
    private int selectedType;
    private final Context context;
    private final List<MainBarList> list;
    /**
     * Only has an effect on the entry whose title is exactly 学习.
     */
    private boolean hasRedDot;// 学习是否显示小红点
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View itemView);

        /**
         * 点击当前选中项时回到顶部
         */
        void onScrollToTop(View itemView);
    }

    public MainBarAdapter(int selectedType, Context context, List<MainBarList> list, int templateId, boolean hasRedDot,
                          boolean isFreeCollarTime) {
        this.selectedType = selectedType;
        this.context = context;
        this.list = list;
        this.hasRedDot = hasRedDot;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * notifyDataSetChanged rebinds all rows, so each row's selected flag and click branch are
     * recomputed.
     */
    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    public void setRedDot(boolean hasRedDot) {
        this.hasRedDot = hasRedDot;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_bar, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MainBarList bar = list.get(position);
        // Example: selectedType 3 becomes "3" and matches a bar built with type 3, because
        // MainBarList stores String.valueOf(3).
        final boolean selected = String.valueOf(selectedType).equals(bar.getType());
        holder.icon.setImageResource(bar.getIcon());
        holder.icon.setSelected(selected);
        holder.title.setText(bar.getTitle());
        holder.title.setSelected(selected);
        // GONE rather than INVISIBLE, so a hidden dot takes no layout space.
        holder.redDot.setVisibility(hasRedDot && "学习".equals(bar.getTitle()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are ignored.
                if (onItemClickListener == null) {
                    return;
                }
                // selected is captured when the row is bound. It stays current because every
                // change of selectedType rebinds all rows.
                if (selected) {
                    onItemClickListener.onScrollToTop(holder.itemView);
                } else {
                    onItemClickListener.onItemClick(holder.itemView);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView title;
        final View redDot;

        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.main_bar_iv);
            title = (TextView) itemView.findViewById(R.id.main_bar_tv);
            redDot = itemView.findViewById(R.id.main_bar_dot);
        }
    }
}
