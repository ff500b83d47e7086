/*
 * Binds a list of MetaRecord rows to card views for the results lists. onBindViewHolder chooses
 * the icon, subtitle, card colour, text colours and dated title from resultStatus: 0 pending, 5
 * error, 1 ok, 3 positive, 2 retest. ResultListFragment uses ResultsDiffCallback to diff each new
 * emission against this adapter's items, which that fragment rewrites in place, so the adapter's
 * list is shared rather than owned.
 */
package app.ui.results;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;


import com.normenix.spreadit.R;
import com.normenix.spreadit.Spreadit;

import app.databinding2.CardItemBinding;

import app.cache.model.MetaRecord;

import java.util.Date;
import java.util.List;

public class ResultsAdapter extends RecyclerView.Adapter
{
    /**
     * This is the same list object the constructor received. ResultListFragment clears and refills
     * it on each later emission, so its size drives getItemCount.
     */
    public List<MetaRecord> items;

    public ResultsAdapter(List<MetaRecord> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardItemBinding binding = CardItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        return new ResultViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResultViewHolder holder = (ResultViewHolder) viewHolder;
        // items.get(position) relies on position lying within the size the adapter last reported
        // through getItemCount.
        MetaRecord item = items.get(position);
        int color, fgColor, fgDim;
        String title;

        Context context = holder.binding.card.getContext();

        // Theme colours and an empty title are set first as the defaults for any status the switch
        // does not list. Such a status leaves the icon and subtitle as they were.
        color = ContextCompat.getColor(context, R.color.cardBg);
        fgColor = ContextCompat.getColor(context, R.color.text);
        fgDim = ContextCompat.getColor(context, R.color.textSecondary);
        title = "";

        // Pending and error cards show the scan date, the others the result date
        switch (item.resultStatus) {
            case 0: {
                holder.binding.icon.setImageResource(R.drawable.ic_pending);
                // The subtitle is the result format string with the status label in its
                // placeholder, and every case below repeats this pattern with its own label.
                holder.binding.subtitle.setText(String.format(
                        context.getString(R.string.result),
                        context.getString(R.string.result_pending)
                ));

                // item.scanTimestamp is read as epoch milliseconds for the scan date.
                title = String.format(
                        context.getString(R.string.scan_date),
                        Spreadit.dateFormat.format(new Date(item.scanTimestamp))
                );
                break;
            }

            // Status 5 keeps the default theme colours like status 0 and differs only in its icon
            // and label.
            case 5: {
                holder.binding.icon.setImageResource(R.drawable.ic_error_outline);
                holder.binding.subtitle.setText(String.format(
                        context.getString(R.string.result),
                        context.getString(R.string.result_error)
                ));

                title = String.format(
                        context.getString(R.string.scan_date),
                        Spreadit.dateFormat.format(new Date(item.scanTimestamp))
                );
                break;
            }

            // Kinds 1, 3 and 2 get a coloured card with white text and show the result date from
            // resultTimestamp.
            case 1: {
                color = ContextCompat.getColor(context, R.color.ok);
                fgColor = ContextCompat.getColor(context, R.color.textWhite);
                fgDim = ContextCompat.getColor(context, R.color.textWhiteSecondary);

                holder.binding.icon.setImageResource(R.drawable.ic_ok);
                holder.binding.subtitle.setText(String.format(
                        context.getString(R.string.result),
                        context.getString(R.string.result_ok)
                ));

                title = String.format(
                        context.getString(R.string.result_date),
                        Spreadit.dateFormat.format(new Date(item.resultTimestamp))
                );
                break;
            }

            case 3: {
                color = ContextCompat.getColor(context, R.color.positive);
                fgColor = ContextCompat.getColor(context, R.color.textWhite);
                fgDim = ContextCompat.getColor(context, R.color.textWhiteSecondary);

                holder.binding.icon.setImageResource(R.drawable.ic_virus);
                holder.binding.subtitle.setText(String.format(
                        context.getString(R.string.result),
                        context.getString(R.string.result_positive)
                ));

                title = String.format(
                        context.getString(R.string.result_date),
                        Spreadit.dateFormat.format(new Date(item.resultTimestamp))
                );
                break;
            }

            case 2: {
                color = ContextCompat.getColor(context, R.color.retest);
                fgColor = ContextCompat.getColor(context, R.color.textWhite);
                // Unlike statuses 1 and 3, the dim colour here is full textWhite, so the title is
                // as bright as the subtitle.
                fgDim = ContextCompat.getColor(context, R.color.textWhite);

                holder.binding.icon.setImageResource(R.drawable.ic_positive);
                holder.binding.subtitle.setText(String.format(
                        context.getString(R.string.result),
                        context.getString(R.string.result_retest)
                ));

                title = String.format(
                        context.getString(R.string.result_date),
                        Spreadit.dateFormat.format(new Date(item.resultTimestamp))
                );
                break;
            }
        }

        // Colours are applied to every card after the switch, including recycled ones, so a holder
        // never keeps another status's colours. The subtitle gets the strong colour and the title
        // the dim one.
        holder.binding.card.setCardBackgroundColor(color);
        holder.binding.subtitle.setTextColor(fgColor);
        holder.binding.title.setTextColor(fgDim);
        a.a.a.b.a_2.a(holder.binding.icon,
                              ColorStateList.valueOf(fgColor));
        holder.binding.title.setText(title);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list, so the count follows the fragment's last refill.
        return items.size();
    }

    /**
     * Holds the inflated binding so onBindViewHolder can reach the card, icon, title and subtitle
     * views directly.
     */
    public static class ResultViewHolder extends RecyclerView.ViewHolder
    {
        public CardItemBinding binding;

        public ResultViewHolder(CardItemBinding binding) {
            super(binding.d);

            this.binding = binding;
        }
    }

    /**
     * Holds the two lists by reference, not as copies, so the caller must finish calculateDiff
     * before it changes either list.
     */
    public static class ResultsDiffCallback extends DiffUtil.Callback
    {
        public List<MetaRecord> oldItems;
        public List<MetaRecord> newItems;

        public ResultsDiffCallback(List<MetaRecord> oldItems, List<MetaRecord> newItems) {
            super();

            this.oldItems = null;
            this.newItems = null;

            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        // Old list size
        @Override
        public int b() {
            return oldItems.size();
        }

        // New list size
        @Override
        public int a() {
            return newItems.size();
        }

        // Same item when the ids match
        @Override
        public boolean a(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).id == newItems
                    .get(newItemPosition).id;
        }

        // Same contents only when it is the same instance
        @Override
        public boolean b(int oldItemPosition, int newItemPosition) {
            // Because contents match only for the same object, a row whose id matches but arrives
            // as a new instance is reported as changed and rebound.
            MetaRecord oldRecord = oldItems.get(oldItemPosition),
                    newRecord = newItems.get(newItemPosition);

            return (oldRecord == newRecord);
        }
    }
}
