/*
 * Lists bank cards in a RecyclerView. Every row but the last shows a card tinted with its
 * background colour, along with bank name, card number and logo, and the last row shows an
 * add-card tile instead. Taps go through BankCardClickListener and AddCardClickListener, which
 * call back to BankCardActionListener. Long presses call BankCardActionListener directly.
 */
package com.dalrario.lbdspt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.lbdspt.R;
import com.dalrario.apilibrary.bean.BankCardBean;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.BankCardViewHolder> {

    public Context context;
    /**
     * The last element stands for the add-card tile and its data is never drawn, so callers append
     * one extra entry after the real cards; with three entries, positions 0 and 1 are cards and 2
     * is the tile.
     */
    public List<BankCardBean> cardList;
    public BankCardActionListener actionListener;

    public BankCardAdapter(Context context) {
        this.context = context;
    }

    public void setCardList(List<BankCardBean> cardList) {
        this.cardList = cardList;
    }

    public void setActionListener(BankCardActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public BankCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false);
        return new BankCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BankCardViewHolder holder, int position) {
        // The bean is fetched even for the tile row, where it is only handed to the click
        // listeners on the hidden card layout.
        final BankCardBean bankCard = cardList.get(position);
        if (position == getItemCount() - 1) {
            holder.addLayout.setVisibility(View.VISIBLE);
            holder.cardLayout.setVisibility(View.GONE);
        } else {
            holder.addLayout.setVisibility(View.GONE);
            holder.cardLayout.setVisibility(View.VISIBLE);
            // The card layout's background must be a GradientDrawable or the cast throws, and
            // getBankBg must be a string Color.parseColor accepts, such as #RRGGBB, or it throws
            // IllegalArgumentException.
            GradientDrawable drawable = (GradientDrawable) holder.cardLayout.getBackground();
            drawable.setColor(Color.parseColor(bankCard.getBankBg()));
            holder.bankNameText.setText(bankCard.getBankName());
            holder.cardNoText.setText(bankCard.getCardNo());
            // An empty or null logo becomes an empty string; memory and disk caching are both off,
            // so each bind loads the logo anew.
            Glide.with(context)
                    .load(TextUtils.isEmpty(bankCard.getBankLogo()) ? "" : bankCard.getBankLogo())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.logoView);
        }
        holder.cardLayout.setOnClickListener(new BankCardClickListener(this, bankCard));
        holder.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (actionListener != null) {
                    actionListener.onCardLongClick(bankCard);
                }
                return true;
            }
        });
        holder.addLayout.setOnClickListener(new AddCardClickListener(this));
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    public static class BankCardViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout cardLayout;
        public LinearLayout addLayout;
        public TextView cardNoText;
        public TextView bankNameText;
        public ImageView logoView;

        public BankCardViewHolder(@NonNull View itemView) {
            super(itemView);
            cardNoText = itemView.findViewById(R.id.tv_card_no);
            bankNameText = itemView.findViewById(R.id.tv_bank_name);
            logoView = itemView.findViewById(R.id.bank_logo);
            cardLayout = itemView.findViewById(R.id.root_layout);
            addLayout = itemView.findViewById(R.id.add_card_layout);
        }
    }

    public interface BankCardActionListener {
        void onCardLongClick(BankCardBean card);
        void onCardClick(BankCardBean card);
        void onAddCard();
    }
}
