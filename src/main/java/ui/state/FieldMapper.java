/*
 * Maps a model object to one of its fields or to a derived value, with kind picking the mapping.
 * Each case casts its input to the type it expects, so a mismatched input throws a
 * ClassCastException.
 */
package ui.state;

import app.errors.IllegalStateError;

import app.model.ParcelCreator;
import app.model.ReleaseQualityInfo;
import app.model.Result;
import app.model.ViewModelComponentProvider;
import app.model.Wrapper;

import app.parcel.CheckoutState;
import app.parcel.EmptyPaymentSource;
import app.parcel.PaymentSourceWrapper;

public final class FieldMapper implements s.a_2 {
   public final int kind;

   public FieldMapper(final int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(final Object it) {
      switch (this.kind) {
         case 0:
            // Kind 0 unwraps the Wrapper's value.
            return ((Wrapper)it).value;
         case 1: {
            // Kind 1 maps the payment state to a string resource id; a null state gives null.
            CheckoutState state = ((ReleaseQualityInfo)it).state;
            Integer nameRes = null;
            if (state != null) {
               if (state instanceof PaymentSourceWrapper) {
                  // string resource for the kind of the payment source
                  switch (((PaymentSourceWrapper)state).source.kind.ordinal()) {
                     // Ordinal 0 leaves nameRes null, so no resource id is returned.
                     case 0:
                        break;
                     case 1:
                        nameRes = 2131952357;
                        break;
                     case 2:
                        nameRes = 2131952356;
                        break;
                     case 3:
                        nameRes = 2131952355;
                        break;
                     case 4:
                        nameRes = 2131952336;
                        break;
                     case 5:
                        nameRes = 2131952311;
                        break;
                     case 6:
                        nameRes = 2131952337;
                        break;
                     case 7:
                        nameRes = 2131952338;
                        break;
                     case 8:
                        nameRes = 2131952339;
                        break;
                     case 9:
                        nameRes = 2131952312;
                        break;
                     case 10:
                        nameRes = 2131952358;
                        break;
                     case 11:
                        nameRes = 2131952313;
                        break;
                     // An ordinal above 11 throws IllegalStateError(15).
                     default:
                        throw new IllegalStateError(15);
                  }
               } else {
                  // Any state other than a PaymentSourceWrapper or an EmptyPaymentSource also
                  // throws IllegalStateError(15).
                  if (!(state instanceof EmptyPaymentSource)) {
                     throw new IllegalStateError(15);
                  }

                  nameRes = 2131952347;
               }
            }

            return nameRes;
         }
         case 2: {
            CheckoutState state = ((ReleaseQualityInfo)it).state;
            // A non-null state is cast to EmptyPaymentSource, so any other state type throws a
            // ClassCastException.
            return state != null ? (EmptyPaymentSource)state : null;
         }
         case 3:
            return ((Result)it).second;
         case 4:
            return ((ViewModelComponentProvider)it).value;
         case 5:
            return ((Result)it).third;
         case 6:
            return ((ReleaseQualityInfo)it).state;
         case 7: {
            ParcelCreator creator = (ParcelCreator)it;
            // True only when first is set and second is still null.
            return creator.first != null && creator.second == null;
         }
         case 8:
            // True whenever second is set, whatever first holds.
            return ((ParcelCreator)it).second != null;
         case 9:
            return ((Result)it).first;
         default:
            // Kind 10 and any kind not listed, negatives included, map like kind 3 to
            // Result.second.
            return ((Result)it).second;
      }
   }
}
