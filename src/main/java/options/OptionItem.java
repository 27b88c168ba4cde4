/*
 * Stores an option's id, label text and selection flag in final fields. The Context constructor
 * only resolves a string resource into that label.
 */
package options;

import android.content.Context;

import androidx.annotation.Nullable;

public class OptionItem implements Option {
   private final boolean selected;
   private final int optionId;
   private final String label;

   public OptionItem(int optionId, String title, boolean isSelected) {
      super();
      this.optionId = optionId;
      this.label = title;
      this.selected = isSelected;
   }

   public OptionItem(int optionId, @Nullable Context context, int titleResId, boolean isSelected) {
      this(optionId, context.getString(titleResId), isSelected);
   }

   @Override
   public boolean isSelected() {
      return selected;
   }

   @Override
   public int getId() {
      return optionId;
   }

   @Override
   public int getTitleResId() {
      // Always returns the same constant as StringResourceUtils.defaultTitleResId and
      // TitleIds.fallbackTitleId, whatever label was given.
      return 2131755284;
   }
}
