/*
 * Describes a serializable, selectable entry with an id and a title resource id.
 */
package options;

import java.io.Serializable;

public interface Option extends Serializable {
   boolean isSelected();

   int getId();

   int getTitleResId();
}
