/*
 * Builds the launch intent and decodes the returned result for each contract kind, so createIntent
 * and parseResult on one instance must agree on the kind. Billing actions are routed by action
 * type and store to either the card payment screen or the Google billing screen. Unsupported
 * stores fail at launch with an ApiException. Kind 1 and the package screen decode results the
 * same way, into a BillingResult, while kind 2 yields an account id and kind 4 a Boolean.
 */
package app.contracts

import android.content.Context
import android.content.Intent
import app.net.ApiException
import app.tv.dialog.TvCustomDialogData
import billing.AppGallery
import billing.BillingResult
import billing.BillingStatus
import billing.BuyEk
import billing.YooKassa
import billing.CloudPayment
import billing.GooglePlay
import billing.PackageAction
import billing.ResubscribePackage
import billing.SubscribePackage
import billing.UnsubscribePackage
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException as SignInException
import tv.obteza.tv.presentation.customdialog.CustomDialogActivity
import tv.obteza.tv.presentation.packagescreen.TvPackageActivity
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity
import tv.obteza.tv.service.billing.google.GoogleBillingActivity

// The app's activity result contracts in one class; [kind] selects which one is used: 1 billing,
// 2 Google sign-in, 4 the custom dialog, any other the package screen.
class IntentContract(val kind: Int) : ActivityResultContract<Any, Any?>() {

    @Override
    override fun createIntent(context: Context, input: Any): Intent = when (kind) {
        1 -> {
            // Any input that is not a PackageAction fails here with ClassCastException. A
            // PackageAction of a subtype not listed below reaches the final else and throws
            // NoWhenBranchMatchedException.
            val action = input as PackageAction
            when (action) {
                is SubscribePackage -> {
                    val store = action.storeType
                    val packageId = action.packageId
                    when (store) {
                        // YooKassa and CloudPayment both open the card payment screen and, unlike
                        // Google Play, also receive the store type as an extra. Only this
                        // subscribe path sets EXTRA_HAS_SKIP_BUTTON, and it sets it to false.
                        YooKassa, CloudPayment ->
                            Intent(context, TvCardPaymentActivity::class.java).apply {
                                setAction("ACTION_BUY_PACKAGE").putExtra("EXTRA_PACKAGE_ID", packageId).putExtra("EXTRA_STORE_TYPE", store).putExtra("EXTRA_HAS_SKIP_BUTTON", false)
                            }

                        GooglePlay ->
                            Intent(context, GoogleBillingActivity::class.java).apply {
                                setAction("ACTION_BUY_PACKAGE").putExtra("EXTRA_PACKAGE_ID", packageId)
                            }

                        // AppGallery is refused while the intent is being created, so the launch
                        // call itself throws ApiException with code -1 and no activity starts.
                        AppGallery ->
                            throw ApiException(-1, "Store not implemented")

                        else ->
                            throw NoWhenBranchMatchedException()
                    }
                }

                is BuyEk -> {
                    val store = action.storeType
                    // Buying uses ekId under EXTRA_EK_ID in place of a package id, and it sets no
                    // skip-button extra.
                    val ekId = action.ekId
                    when (store) {
                        YooKassa, CloudPayment ->
                            Intent(context, TvCardPaymentActivity::class.java).apply {
                                setAction("ACTION_BUY_EK").putExtra("EXTRA_EK_ID", ekId).putExtra("EXTRA_STORE_TYPE", store)
                            }

                        GooglePlay ->
                            Intent(context, GoogleBillingActivity::class.java).apply {
                                setAction("ACTION_BUY_EK").putExtra("EXTRA_EK_ID", ekId)
                            }

                        AppGallery ->
                            throw ApiException(-1, "Store not implemented")

                        else ->
                            throw NoWhenBranchMatchedException()
                    }
                }

                is UnsubscribePackage -> {
                    val store = action.storeType
                    val packageId = action.packageId
                    // Unsubscribing is supported only for the card stores; here Google Play joins
                    // AppGallery in throwing ApiException(-1).
                    when (store) {
                        YooKassa, CloudPayment ->
                            Intent(context, TvCardPaymentActivity::class.java).apply {
                                setAction("ACTION_UNSUBSCRIBE_PACKAGE").putExtra("EXTRA_PACKAGE_ID", packageId).putExtra("EXTRA_STORE_TYPE", store)
                            }

                        AppGallery, GooglePlay ->
                            throw ApiException(-1, "Store not implemented")

                        else ->
                            throw NoWhenBranchMatchedException()
                    }
                }

                is ResubscribePackage -> {
                    val store = action.storeType
                    val packageId = action.packageId
                    // Resubscribe mirrors unsubscribe and differs only in the intent action
                    // string.
                    when (store) {
                        YooKassa, CloudPayment ->
                            Intent(context, TvCardPaymentActivity::class.java).apply {
                                setAction("ACTION_RESUBSCRIBE_PACKAGE").putExtra("EXTRA_PACKAGE_ID", packageId).putExtra("EXTRA_STORE_TYPE", store)
                            }

                        AppGallery, GooglePlay ->
                            throw ApiException(-1, "Store not implemented")

                        else ->
                            throw NoWhenBranchMatchedException()
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }

        2 -> {
            // Kind 2 starts from the default sign-in options and adds the email and profile
            // scopes.
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build()
            // The input is ignored for this kind; the sign-in client's own intent is returned.
            GoogleSignIn.getClient(context, options).signInIntent
        }

        4 -> {
            // A non-TvCustomDialogData input throws ClassCastException. The title, message, both
            // button texts and the negative-button flag are copied one to one into extras.
            val dialogData = input as TvCustomDialogData
            Intent(context, CustomDialogActivity::class.java).apply {
                putExtra("EXTRA_TITLE", dialogData.title)
                putExtra("EXTRA_MESSAGE", dialogData.message)
                putExtra("EXTRA_POSITIVE_BUTTON_TEXT", dialogData.positiveButtonText)
                putExtra("EXTRA_NEGATIVE_BUTTON_TEXT", dialogData.negativeButtonText)
                putExtra("EXTRA_SHOW_NEGATIVE_BUTTON", dialogData.showNegativeButton)
            }
        }

        else -> {
            // Any other kind needs a Number input; it is truncated to Int and used as the package
            // id of the package screen, opened as a contract.
            val packageId = (input as Number).toInt()
            // A Double input such as 12.9 is truncated by toInt, so the screen opens package 12.
            TvPackageActivity.createIntent(context, packageId, false, false, false, true)
        }
    }

    @Override
    override fun parseResult(result: Int, intent: Intent?): Any? = when (kind) {
        // A null intent is reported as ERROR whatever the result code, even RESULT_OK.
        1 -> if (intent == null) {
            BillingResult(BillingStatus.ERROR, null)
        } else {
            // Here -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. Any other code, for example
            // 1, maps to ERROR.
            val status = when (result) {
                -1 -> BillingStatus.OK
                0 -> BillingStatus.CANCELED
                else -> BillingStatus.ERROR
            }
            // The error extra is optional. A value that is not an ApiException becomes null
            // through the safe cast. Because status and error are read separately, an OK status
            // can still carry an error.
            val error = if (intent.hasExtra("BILLING_RESULT_ERROR")) {
                intent.extras?.getSerializable("BILLING_RESULT_ERROR") as? ApiException
            } else {
                null
            }
            BillingResult(status, error)
        }

        2 -> try {
            // A sign-in failure gives null, the same as no account; the account's id is the
            // answer.
            val account = GoogleSignIn.getSignedInAccountFromIntent(intent).getResult(SignInException::class.java)
            // The account id may itself be null, so a null answer does not always mean sign-in
            // failed.
            if (account != null) account.id else null
        } catch (e: SignInException) {
            null
        }

        // Only RESULT_OK counts as a positive answer. Cancel, any other code and a null intent all
        // give false.
        4 -> result == -1

        else -> if (intent == null) {
            // The package screen shares kind 1's decoding, so its result is also a BillingResult,
            // and a missing intent becomes ERROR.
            BillingResult(BillingStatus.ERROR, null)
        } else {
            val status = when (result) {
                -1 -> BillingStatus.OK
                0 -> BillingStatus.CANCELED
                else -> BillingStatus.ERROR
            }
            val error = if (intent.hasExtra("BILLING_RESULT_ERROR")) {
                intent.extras?.getSerializable("BILLING_RESULT_ERROR") as? ApiException
            } else {
                null
            }
            BillingResult(status, error)
        }
    }
}
