package app.ui.results2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.normenix.spreadit.R;
import com.normenix.spreadit.Spreadit;

import app.databinding2.CardItemBinding;
import app.cache.model.ContentBlob;

import java.util.Date;
import java.util.List;

/**
 * Binds ContentBlob items to cards. The list is held by reference, and LocationListFragment clears
 * and refills it in place on updates.
 */
public class ScanResultsAdapter extends RecyclerView.Adapter {
    public List<ContentBlob> items = null;

    public ScanResultsAdapter(List<ContentBlob> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // items must be non-null here, or this throws.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardItemBinding binding = CardItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new ScanResultViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ScanResultViewHolder holder = (ScanResultViewHolder) viewHolder;
        final ContentBlob item = items.get(position);
        final Context ctx = holder.binding.card.getContext();
        // A resultStatus of 0 shows OK and 1 shows contacts. Any other value sets neither, so a recycled
        // holder keeps the icon and subtitle of its previous item.
        switch (item.resultStatus) {
            case 0:
                holder.binding.icon.setImageResource(R.drawable.ic_ok);
                holder.binding.subtitle.setText(
                        String.format(
                                ctx.getString(R.string.status),
                                ctx.getString(R.string.scan_result_ok)
                        )
                );
                break;

            case 1:
                holder.binding.icon.setImageResource(R.drawable.ic_contact);
                holder.binding.subtitle.setText(
                        String.format(
                                ctx.getString(R.string.status),
                                ctx.getString(R.string.scan_result_contacts)
                        )
                );
                break;
        }

        // Date treats scanTimestamp as epoch milliseconds.
        final String title = String.format(ctx.getString(R.string.scan_date),
                Spreadit.dateTimeFormat.format(new Date(item.scanTimestamp))
        );
        holder.binding.title.setText(title);
    }

    public static class ScanResultViewHolder extends RecyclerView.ViewHolder {
        public CardItemBinding binding;

        public ScanResultViewHolder(CardItemBinding b) {
            super(b.d);
            binding = b;
        }
    }

    /**
     * Identity comes from the id and contents from reference equality. A reloaded list made
     * of new instances therefore rebinds every matching row.
     */
    public static class ScanResultsDiffCallback extends DiffUtil.Callback {
        public List<ContentBlob> oldList = null;
        public List<ContentBlob> newList = null;

        public ScanResultsDiffCallback(List<ContentBlob> oldList, List<ContentBlob> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        // size of the old list
        @Override
        public int b() {
            return oldList.size();
        }

        // size of the new list
        @Override
        public int a() {
            return newList.size();
        }

        // same item when the ids match
        @Override
        public boolean a(int oldItemPosition, int newItemPosition) {
            // Two scans with equal ids count as the same item.
            return oldList.get(oldItemPosition).id == newList.get(newItemPosition).id;
        }

        // same contents only when it is the same instance
        @Override
        public boolean b(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition) == newList.get(newItemPosition);
        }
    }
}
