/*
 * Backs a RecyclerView of conversation rows with its own list of summaries. The owner replaces,
 * appends, inserts, removes or updates entries, and each change sends the matching notify call, so
 * only the affected rows are redrawn. Taps and long presses reach the ConversationClickListener
 * with the row's position at the time of the touch. Each row shows the names of the other
 * participants and an unread count.
 */
package com.garlevio.android.voicestorm.messaging;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.BaseListAdapter;
import com.garlevio.android.voicestorm.StyledTextBuilder;
import com.garlevio.dsapi.v1.type.DsApiConversationSummary;

import java.util.ArrayList;
import java.util.List;

import edu.ohsu.now.R;

/** The rows of the conversation list: who takes part, and how many messages are unread. */
public class ConversationSummaryAdapter extends BaseListAdapter {
    private final ConversationClickListener clickListener;
    private List<DsApiConversationSummary> items = new ArrayList<>();

    /** Hears taps and long presses on the rows. */
    public interface ConversationClickListener {
        void openConversation(View view, int position);

        boolean onConversationLongClick(View view, int position);
    }

    public ConversationSummaryAdapter(ConversationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public DsApiConversationSummary getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<DsApiConversationSummary> list) {
        // The list is copied, so later changes the caller makes to its own list do not alter the
        // rows without a notify.
        items = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void appendItems(List<DsApiConversationSummary> list) {
        int start = items.size();
        items.addAll(list);
        // The inserted range starts at the old size: with 20 rows and 5 appended, rows 20 to 24
        // are announced.
        notifyItemRangeInserted(start, list.size());
    }

    public void insertItem(int position, DsApiConversationSummary summary) {
        // A position past the end is clamped, so inserting at 50 into 12 rows adds the row at 12
        // instead of throwing.
        position = Math.min(position, items.size());
        items.add(position, summary);
        notifyItemInserted(position);
    }

    /** Removes the conversation, found by its id. */
    public void removeItem(int position, DsApiConversationSummary summary) {
        // The row is found by conversationId, not by the position argument; an id that is not in
        // the list changes nothing.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).conversationId.equals(summary.conversationId)) {
                items.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public void updateItem(int position, DsApiConversationSummary summary) {
        // Unlike insertItem, the position is not clamped and must already be a row.
        items.set(position, summary);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_row, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The position is read at tap time, so it follows earlier inserts and removals; it can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        view.setOnClickListener(v -> clickListener.openConversation(v, holder.getAdapterPosition()));
        view.setOnLongClickListener(v -> clickListener.onConversationLongClick(v, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DsApiConversationSummary summary = items.get(position);
        View view = holder.itemView;
        StyledTextBuilder names = new StyledTextBuilder();
        ConversationSummaryViewModel.appendParticipantNames(view.getContext(), names, summary.participants);
        ((TextView) view.findViewById(R.id.conversation_title)).setText(names.build());
        TextView unread = view.findViewById(R.id.conversation_unread);
        // The badge hides at zero or below, while its text is still set, so a reused row never
        // shows an older count.
        unread.setVisibility(summary.unreadMessageCount > 0 ? View.VISIBLE : View.GONE);
        unread.setText(String.valueOf(summary.unreadMessageCount));
    }
}
