/*
 * Binds a list of zodiac entries to RecyclerView rows, each showing an icon, name, body text and
 * time. The icon is picked by exact match of the entry's name against twelve sign names. A null
 * list gives zero rows, and updateSigns swaps the list and redraws every row.
 */
package com.milafen.features.zodiac;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;
import model.Zodiac;
import app.resources.ResourceUtils;

import java.util.List;

public class ZodiacAdapter extends RecyclerView.Adapter<ZodiacViewHolder> {
    private final ItemListener listener;
    /**
     * Replaced as a whole by updateSigns. Null counts as empty.
     */
    private List<Zodiac> signs;

    public interface ItemListener {

    }

    ZodiacAdapter(List<Zodiac> signs, ItemListener listener) {
        this.signs = signs;
        this.listener = listener;
    }

    /**
     * Matching is exact and case-sensitive, so "ovan" or a name with extra spaces gets the
     * fallback. The sign argument must not be null, or equals throws.
     */
    @DrawableRes
    private int iconForSign(String sign) {
        @DrawableRes
        int icon;

        if(sign.equals("Ovan")){
            icon = R.drawable.ic_zodiac_aries;
        }else if(sign.equals("Bik")){
            icon = R.drawable.ic_zodiac_taurus;
        }else if(sign.equals("Blizanci")){
            icon = R.drawable.ic_zodiac_gemini;
        }else if(sign.equals("Rak")){
            icon = R.drawable.ic_zodiac_cancer;
        }else if(sign.equals("Lav")){
            icon = R.drawable.ic_zodiac_leo;
        }else if(sign.equals("Devica")){
            icon = R.drawable.ic_zodiac_virgo;
        }else if(sign.equals("Vaga")){
            icon = R.drawable.ic_zodiac_libra;
        }else if(sign.equals("\u0160korpija")){
            icon = R.drawable.ic_zodiac_scorpio;
        }else if(sign.equals("Strelac")){
            icon = R.drawable.ic_zodiac_sagittarius;
        }else if(sign.equals("Jarac")){
            icon = R.drawable.ic_zodiac_capricorn;
        }else if(sign.equals("Vodolija")){
            icon = R.drawable.ic_zodiac_aquarius;
        }else if(sign.equals("Ribe")){
            icon = R.drawable.ic_zodiac_pisces;
        }else{
            // A name matching none of the twelve falls back to a white color resource instead of a
            // sign drawable.
            icon = R.color.color_white;
        }

        return icon;
    }

    @Override
    public void onBindViewHolder(ZodiacViewHolder holder, int position) {
        // getItemCount is zero for a null list, so binding only happens with a non-null list.
        Zodiac sign = signs.get(position);
        ResourceUtils.setDrawableRes(holder.signImage, holder.signImage.getContext(),
                iconForSign(sign.getName()));
        holder.signName.setText(sign.getName());
        holder.bodyText.setText(sign.getBody());
        holder.timeText.setText(sign.getTime());

    }

    @Override
    public ZodiacViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.view_zodiac_item, parent, false);
        return new ZodiacViewHolder(view);
    }

    void updateSigns(List<Zodiac> signs) {
        this.signs = signs;
        // No per-item changes are computed, so every row is invalidated and rebound.
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return signs == null ? 0 : signs.size();
    }
}
