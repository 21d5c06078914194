/*
 * Shared constant state for ContainerDrawable: it holds the child drawables, their state sets,
 * cached sizes, padding and opacity, and tint and filter settings. The copy constructor takes
 * values from another state. Children that have a constant state are kept only as pending states,
 * which getChild builds one at a time and createAllFutures builds all at once. addChild appends a
 * child and clears the cached size, padding, opacity and stateful flags. computeConstantSize
 * builds every pending child before measuring. newDrawable wraps this state in a fresh
 * ContainerDrawable.
 */
package ui.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.StateSet;

import v.E_2;
import v.l_2;
import v.m_2;

public final class DrawableState extends Drawable.ConstantState {
   public Resources resources;
   public int changingConfigurations;
   public int sourceDensity;
   /**
    * Pending constant states keyed by child index for children not yet built; null once none are
    * left.
    */
   public SparseArray childStates = null;
   /**
    * The array length is the capacity; only the first childCount slots are used, and a slot stays
    * null while its child is pending.
    */
   public Drawable[] children;
   public l_2 stateListTheme;
   public E_2 stateListMap;
   public int childCount;
   public boolean canConstantSize = false;
   public boolean isStateListValid = false;
   public boolean isStateful;
   public boolean hasColorFilter;
   public ColorFilter colorFilter;
   public boolean mutated = false;
   public boolean hasTintList;
   public boolean hasTintMode;
   public ColorStateList tintList;
   public PorterDuff.Mode tintMode;
   public boolean autoMirrored = false;
   public int densityDpi;
   /**
    * Per-child state sets parallel to children, grown together with it in addChild.
    */
   public int[][] childStateSets;
   public boolean isTranslucent;
   public boolean hasOpacity;
   public int opacity;
   public boolean hasPadding;
   public Rect padding;
   public int constantWidth;
   public int constantHeight;
   public int constantMinWidth;
   public int constantMinHeight;
   public boolean hasConstantSize;
   public boolean dither = true;
   public int tintIndex = 0;
   public int tintListIndex = 0;
   public int layoutDirection;
   public final ContainerDrawable owner;

   public DrawableState(final DrawableState orig, final ContainerDrawable owner, final Resources res) {
      super();
      this.owner = owner;
      // Resources come from res first, then from orig, else stay null.
      if (res != null) {
         this.resources = res;
      } else if (orig != null) {
         this.resources = orig.resources;
      } else {
         this.resources = null;
      }

      int density;
      if (orig != null) {
         density = orig.densityDpi;
      } else {
         density = 0;
      }

      int stateFlag = ContainerDrawable.stateFlag;
      // A non-null res overrides the density copied from orig.
      if (res != null) {
         density = res.getDisplayMetrics().densityDpi;
      }

      // fall back to the default density
      if (density == 0) {
         density = 160;
      }

      this.densityDpi = density;
      if (orig != null) {
         this.sourceDensity = orig.sourceDensity;
         this.changingConfigurations = orig.changingConfigurations;
         this.canConstantSize = true;
         this.isStateListValid = true;
         this.mutated = orig.mutated;
         this.autoMirrored = orig.autoMirrored;
         this.dither = orig.dither;
         this.tintIndex = orig.tintIndex;
         this.tintListIndex = orig.tintListIndex;
         this.layoutDirection = orig.layoutDirection;
         this.isTranslucent = orig.isTranslucent;
         this.colorFilter = orig.colorFilter;
         this.hasColorFilter = orig.hasColorFilter;
         this.tintList = orig.tintList;
         this.tintMode = orig.tintMode;
         this.hasTintList = orig.hasTintList;
         this.hasTintMode = orig.hasTintMode;
         // Padding and constant sizes are pixel values for orig's density, so they are copied only
         // when the density is unchanged; padding goes into a new Rect.
         if (orig.densityDpi == density) {
            if (orig.hasPadding) {
               Rect copiedPadding;
               if (orig.padding != null) {
                  copiedPadding = new Rect(orig.padding);
               } else {
                  copiedPadding = null;
               }

               this.padding = copiedPadding;
               this.hasPadding = true;
            }

            if (orig.hasConstantSize) {
               this.constantWidth = orig.constantWidth;
               this.constantHeight = orig.constantHeight;
               this.constantMinWidth = orig.constantMinWidth;
               this.constantMinHeight = orig.constantMinHeight;
               this.hasConstantSize = true;
            }
         }

         if (orig.hasOpacity) {
            this.opacity = orig.opacity;
            this.hasOpacity = true;
         }

         if (orig.isStateful) {
            this.isStateful = true;
         }

         Drawable[] origChildren = orig.children;
         // The new array keeps orig's capacity, so later addChild calls grow it at the same
         // points.
         this.children = new Drawable[origChildren.length];
         this.childCount = orig.childCount;
         SparseArray childStates = orig.childStates;
         if (childStates != null) {
            this.childStates = childStates.clone();
         } else {
            // When orig has no pending states, a SparseArray sized to childCount is created to
            // take them.
            this.childStates = new SparseArray(this.childCount);
         }

         int count = this.childCount;

         // children with a constant state are recreated lazily, the rest are shared
         for(int i = 0; i < count; ++i) {
            Drawable child = origChildren[i];
            if (child != null) {
               Drawable.ConstantState childState = child.getConstantState();
               if (childState != null) {
                  this.childStates.put(i, childState);
               } else {
                  this.children[i] = origChildren[i];
               }
            }
         }
      } else {
         // A new state starts empty with room for ten children.
         this.children = new Drawable[10];
         this.childCount = 0;
      }

      if (orig != null) {
         // The copy shares orig's state set array, theme and map rather than copying them.
         this.childStateSets = orig.childStateSets;
      } else {
         this.childStateSets = new int[this.children.length][];
      }

      if (orig != null) {
         this.stateListTheme = orig.stateListTheme;
         this.stateListMap = orig.stateListMap;
      } else {
         this.stateListTheme = new l_2(null);
         this.stateListMap = new E_2(0);
      }

   }

   @Override
   public final boolean canApplyTheme() {
      // Returns true as soon as one child can take a theme: a built child is checked through
      // f1.a_2.b, and a pending one through its constant state.
      int count = this.childCount;
      Drawable[] drawables = this.children;

      for(int i = 0; i < count; ++i) {
         Drawable drawable = drawables[i];
         if (drawable != null) {
            if (f1.a_2.b(drawable)) {
               return true;
            }
         } else {
            Drawable.ConstantState state = (Drawable.ConstantState)this.childStates.get(i);
            if (state != null && state.canApplyTheme()) {
               return true;
            }
         }
      }

      return false;
   }

   public final int addChild(Drawable dr) {
      int childIndex = this.childCount;
      // When the array is full, capacity grows by ten: adding the child at index 10 grows both
      // arrays from 10 to 20 slots, copying the used entries.
      if (childIndex >= this.children.length) {
         int newSize = childIndex + 10;
         Drawable[] newChildren = new Drawable[newSize];
         Drawable[] oldChildren = this.children;
         if (oldChildren != null) {
            System.arraycopy(oldChildren, 0, newChildren, 0, childIndex);
         }

         this.children = newChildren;
         int[][] newStateSets = new int[newSize][];
         System.arraycopy(this.childStateSets, 0, newStateSets, 0, childIndex);
         this.childStateSets = newStateSets;
      }

      // The child is mutated, hidden and given owner as its callback before it is stored.
      dr.mutate();
      dr.setVisible(false, true);
      dr.setCallback(this.owner);
      this.children[childIndex] = dr;
      ++this.childCount;
      // Config bits accumulate with OR, so later children never clear earlier bits.
      this.changingConfigurations = dr.getChangingConfigurations() | this.changingConfigurations;
      // A new child can change these values, so cached opacity, statefulness, padding and sizes
      // are dropped to be recomputed.
      this.hasOpacity = false;
      this.isStateful = false;
      this.padding = null;
      this.hasPadding = false;
      this.hasConstantSize = false;
      this.canConstantSize = false;
      return childIndex;
   }

   public final void computeConstantSize() {
      this.hasConstantSize = true;
      // Pending children are built first so that every slot below childCount can be measured.
      this.createAllFutures();
      int size = this.childCount;
      Drawable[] drawables = this.children;
      // Widths and heights start at -1, so children reporting -1 keep -1 unless another child
      // reports more; minimums start at 0. Example: widths 24 and -1 give 24.
      this.constantHeight = -1;
      this.constantWidth = -1;
      this.constantMinWidth = 0;
      this.constantMinHeight = 0;

      for(int i = 0; i < size; ++i) {
         Drawable dr = drawables[i];
         int value = dr.getIntrinsicWidth();
         if (value > this.constantWidth) {
            this.constantWidth = value;
         }

         value = dr.getIntrinsicHeight();
         if (value > this.constantHeight) {
            this.constantHeight = value;
         }

         value = dr.getMinimumWidth();
         if (value > this.constantMinWidth) {
            this.constantMinWidth = value;
         }

         value = dr.getMinimumHeight();
         if (value > this.constantMinHeight) {
            this.constantMinHeight = value;
         }
      }

   }

   public final void createAllFutures() {
      SparseArray states = this.childStates;
      if (states != null) {
         int futureCount = states.size();

         for(int keyIndex = 0; keyIndex < futureCount; ++keyIndex) {
            int index = this.childStates.keyAt(keyIndex);
            Drawable.ConstantState state = (Drawable.ConstantState)this.childStates.valueAt(keyIndex);
            Drawable[] drawables = this.children;
            // Each pending state gets a new drawable with this state's resources and layout
            // direction; it is then mutated and given owner as its callback.
            Drawable drawable = state.newDrawable(this.resources);
            f1.b_2.b(drawable, this.layoutDirection);
            Drawable mutatedDrawable = drawable.mutate();
            mutatedDrawable.setCallback(this.owner);
            drawables[index] = mutatedDrawable;
         }

         // Every pending state is now built, so the map is dropped.
         this.childStates = null;
      }

   }

   @Override
   public final Drawable newDrawable() {
      // Each call makes a new ContainerDrawable over this same state, with no resources.
      return new ContainerDrawable(this, null);
   }

   @Override
   public final Drawable newDrawable(final Resources res) {
      return new ContainerDrawable(this, res);
   }

   public final int indexOfStateSet(final int[] stateSet) {
      int[][] stateSets = this.childStateSets;
      int count = this.childCount;

      // Returns the first child, in child order, whose state set matches the given states, or -1
      // when none does.
      for(int i = 0; i < count; ++i) {
         if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
            return i;
         }
      }

      return -1;
   }

   // looks the state id up in the state list map, 0 when it is missing
   public final int getChildIndexForState(int stateId) {
      int childIndex = 0;
      // A negative stateId skips the lookup and gives 0, as does a missing key or an entry equal
      // to m_2.c; a found value must be an Integer.
      if (stateId >= 0) {
         E_2 map = this.stateListMap;
         Object value = 0;
         int[] keys = map.a;
         int keyIndex = w.a_2.a(map.c, stateId, keys);
         if (keyIndex >= 0) {
            Object found = map.b[keyIndex];
            if (found != m_2.c) {
               value = found;
            }
         }

         childIndex = (Integer)value;
      }

      return childIndex;
   }

   public final Drawable getChild(int index) {
      Drawable drawable = this.children[index];
      // A built child is returned as is; index must be below the array length or an
      // ArrayIndexOutOfBoundsException is thrown.
      if (drawable != null) {
         return drawable;
      }

      SparseArray states = this.childStates;
      if (states != null) {
         int keyIndex = states.indexOfKey(index);
         if (keyIndex >= 0) {
            // A pending child is built as in createAllFutures and stored. It is then removed from
            // the pending map, which becomes null once it is empty.
            Drawable created = ((Drawable.ConstantState)this.childStates.valueAt(keyIndex)).newDrawable(this.resources);
            f1.b_2.b(created, this.layoutDirection);
            Drawable mutatedDrawable = created.mutate();
            mutatedDrawable.setCallback(this.owner);
            this.children[index] = mutatedDrawable;
            this.childStates.removeAt(keyIndex);
            if (this.childStates.size() == 0) {
               this.childStates = null;
            }

            return mutatedDrawable;
         }
      }

      // A child that is neither built nor pending gives null.
      return null;
   }

   @Override
   public final int getChangingConfigurations() {
      return this.changingConfigurations | this.sourceDensity;
   }
}
