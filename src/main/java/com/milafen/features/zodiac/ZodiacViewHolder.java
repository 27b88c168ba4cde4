/*
 * Holds one list row's icon, name, time and body views. They are looked up once at construction,
 * so each bind sets them without searching the row again.
 */
package com.milafen.features.zodiac;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;

final class ZodiacViewHolder extends RecyclerView.ViewHolder {

    ImageView signImage;
    TextView signName,timeText,bodyText;

    ZodiacViewHolder(View itemView) {

        super(itemView);
        signImage = itemView.findViewById(R.id.imgSign);
        signName = itemView.findViewById(R.id.tvSignName);
        timeText = itemView.findViewById(R.id.tvTime);
        bodyText = itemView.findViewById(R.id.tvText);

    }

}
