package app.contracts

import B4.h_2
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Log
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
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.yandex.pay.core.ui.MainActivity
import navigation.PackageScreenIntents
import app.parcel.PaymentRequest
import tv.obteza.tv.presentation.customdialog.CustomDialogActivity
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity
import tv.obteza.tv.service.billing.google.GoogleBillingActivity

// Several activity result contracts in one class; [kind] selects which one is used.
class IntentContract(val kind: Int) : g.b_2<Any, Any?>() {

    @Override
    override fun createIntent(context: Context, input: Any): Intent = when (kind) {
        // Kind 0 hands the payment request to the launched activity as a parcelable extra under
        // the key it reads back.
        0 -> {
            val paymentRequest = input as PaymentRequest
            Intent(context, MainActivity::class.java).apply {
                // Or-ing adds these bits to any flags already on the intent instead of replacing
                // them.
                flags = this.flags or 0x24400000
                putExtra("com.yandex.pay.OrderDetails", paymentRequest)
            }
        }

        1 -> {
            val action = input as PackageAction
            // Kind 1 picks the activity by store type; stores with no flow throw ApiException, so
            // createIntent itself can fail for a valid action.
            when (action) {
                is SubscribePackage -> {
                    val store = action.storeType
                    val packageId = action.packageId
                    when (store) {
                        YooKassa, CloudPayment ->
                            Intent(context, TvCardPaymentActivity::class.java).apply {
                                // Only subscribing sends EXTRA_HAS_SKIP_BUTTON, and always as
                                // false.
                                setAction("ACTION_BUY_PACKAGE").putExtra("EXTRA_PACKAGE_ID", packageId).putExtra("EXTRA_STORE_TYPE", store).putExtra("EXTRA_HAS_SKIP_BUTTON", false)
                            }

                        // Google Play intents carry no EXTRA_STORE_TYPE, unlike the card and cloud
                        // ones.
                        GooglePlay ->
                            Intent(context, GoogleBillingActivity::class.java).apply {
                                setAction("ACTION_BUY_PACKAGE").putExtra("EXTRA_PACKAGE_ID", packageId)
                            }

                        AppGallery ->
                            throw ApiException("Store not implemented", -1, 12)

                        else ->
                            throw NoWhenBranchMatchedException()
                    }
                }

                is BuyEk -> {
                    val store = action.storeType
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
                            throw ApiException("Store not implemented", -1, 12)

                        else ->
                            throw NoWhenBranchMatchedException()
                    }
                }

                is UnsubscribePackage -> {
                    val store = action.storeType
                    val packageId = action.packageId
                    when (store) {
                        YooKassa, CloudPayment ->
                            Intent(context, TvCardPaymentActivity::class.java).apply {
                                setAction("ACTION_UNSUBSCRIBE_PACKAGE").putExtra("EXTRA_PACKAGE_ID", packageId).putExtra("EXTRA_STORE_TYPE", store)
                            }

                        // Unsubscribe and resubscribe work only for card and cloud payment; Google
                        // Play throws here although buying through it works.
                        AppGallery, GooglePlay ->
                            throw ApiException("Store not implemented", -1, 12)

                        else ->
                            throw NoWhenBranchMatchedException()
                    }
                }

                is ResubscribePackage -> {
                    val store = action.storeType
                    val packageId = action.packageId
                    when (store) {
                        YooKassa, CloudPayment ->
                            Intent(context, TvCardPaymentActivity::class.java).apply {
                                setAction("ACTION_RESUBSCRIBE_PACKAGE").putExtra("EXTRA_PACKAGE_ID", packageId).putExtra("EXTRA_STORE_TYPE", store)
                            }

                        AppGallery, GooglePlay ->
                            throw ApiException("Store not implemented", -1, 12)

                        else ->
                            throw NoWhenBranchMatchedException()
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }

        2 -> {
            // Kind 2 starts from the default sign-in options and rebuilds them with extra scopes.
            val options = GoogleSignInOptions.k
            P4.z_2.i(options)
            // Copied into a new set so the default options' own scope list is left untouched.
            val scopes = HashSet(options.b)
            val requestEmail = options.d
            val requestProfile = options.g
            val requestServerAuthCode = options.c
            val forceCodeExchange = options.h
            val extensions = GoogleSignInOptions.k(options.i)
            val query = options.j
            scopes.add(GoogleSignInOptions.m)
            scopes.add(GoogleSignInOptions.l)
            if (scopes.contains(GoogleSignInOptions.p) && scopes.contains(GoogleSignInOptions.o)) {
                scopes.remove(GoogleSignInOptions.o)
            }
            // m and l were just added, so scopes is never empty here and this reduces to
            // requestEmail.
            if (requestEmail && (requestServerAuthCode == null || !scopes.isEmpty())) {
                scopes.add(GoogleSignInOptions.n)
            }
            val mergedOptions = GoogleSignInOptions(
                3,
                ArrayList(scopes),
                requestServerAuthCode,
                requestEmail,
                options.e,
                options.f,
                requestProfile,
                forceCodeExchange,
                extensions,
                query,
            )
            val signInClient = A4.a_2(context, null, z4.a_2.a, mergedOptions, M4.e_2(N4.a_2(), Looper.getMainLooper()))
            // Subtracting one from c() maps 2 to the APPAUTH_SIGN_IN action, 3 to the intent as
            // built, and every other value to NO_IMPL.
            when (signInClient.c() - 1) {
                2 -> {
                    h_2.a.h("getFallbackSignInIntent()", arrayOfNulls<Any>(0))
                    h_2.a(signInClient.a, signInClient.d as GoogleSignInOptions).apply {
                        setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN")
                    }
                }

                3 ->
                    h_2.a(signInClient.a, signInClient.d as GoogleSignInOptions)

                else -> {
                    h_2.a.h("getNoImplementationSignInIntent()", arrayOfNulls<Any>(0))
                    h_2.a(signInClient.a, signInClient.d as GoogleSignInOptions).apply {
                        setAction("com.google.android.gms.auth.NO_IMPL")
                    }
                }
            }
        }

        3 -> {
            // Kind 3 moves any activity options bundle from the fill-in intent onto the launcher
            // intent and removes it from the fill-in intent.
            var request = input as f.m_2
            val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            val fillInIntent = request.b
            if (fillInIntent != null) {
                val options = fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                if (options != null) {
                    intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", options)
                    fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                    // With the fragment flag set, the request is rebuilt without its fill-in
                    // intent.
                    if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                        request = f.m_2(request.a, null, request.c, request.d)
                    }
                }
            }
            val finalIntent = intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request)
            // Level 2 is Log.VERBOSE, so this logs only when verbose logging is enabled for the
            // FragmentManager tag.
            if (Log.isLoggable("FragmentManager", 2)) {
                Log.v("FragmentManager", "CreateIntent created the following intent: $finalIntent")
            }
            finalIntent
        }

        4 -> {
            val dialogData = input as TvCustomDialogData
            Intent(context, CustomDialogActivity::class.java).apply {
                putExtra("EXTRA_TITLE", dialogData.title)
                putExtra("EXTRA_MESSAGE", dialogData.message)
                putExtra("EXTRA_POSITIVE_BUTTON_TEXT", dialogData.positiveButtonText)
                putExtra("EXTRA_NEGATIVE_BUTTON_TEXT", dialogData.negativeButtonText)
                putExtra("EXTRA_SHOW_NEGATIVE_BUTTON", dialogData.showNegativeButton)
            }
        }

        5 -> {
            // Kind 5 asks for the permissions; getSynchronousResult may answer without launching,
            // and parseResult pairs the grants.
            val permissions = input as Array<String>
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions)
        }

        6 -> {
            // Kind 6 launches the given intent unchanged.
            input as Intent
        }

        7 -> {
            val request = input as f.m_2
            Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request)
        }

        else -> {
            // Any other kind needs a Number input; it is truncated to Int and used as the card id.
            val cardId = (input as Number).toInt()
            PackageScreenIntents.createIntent(context, cardId, false, false, false, true)
        }
    }

    @Override
    override fun getSynchronousResult(context: Context, input: Any): g.a_2<Any?>? = when (kind) {
        5 -> {
            val permissions = input as Array<String>
            if (permissions.isNotEmpty()) {
                // Only answer synchronously when every permission is already granted.
                if (permissions.any { W4.a_2.g(context, it) != 0 }) {
                    null
                } else {
                    // The map never starts below capacity 16.
                    val capacity = s9.C_2.W(permissions.size)
                    val map = LinkedHashMap<String, Boolean>(if (capacity < 16) 16 else capacity)
                    for (permission in permissions) {
                        map[permission] = true
                    }
                    g.a_2(map)
                }
            } else {
                // An empty permission list answers at once, so nothing is launched.
                g.a_2(s9.x_2.a)
            }
        }

        else -> super.getSynchronousResult(context, input)
    }

    @Override
    override fun parseResult(result: Int, intent: Intent?): Any? = when (kind) {
        // Here -1 is a failure and 0 success; 1 needs an OrderResult under result_key, and a null
        // intent or missing extra gives InternalFailure.
        0 -> when (result) {
            -1 -> InternalFailure("invalid result code")
            0 -> SuccessResult
            1 -> intent?.getParcelableExtra<OrderResult>("result_key") ?: InternalFailure("invalid intent parsing")
            else -> InternalFailure("invalid result code")
        }

        // A null intent is ERROR whatever the code, even -1 (RESULT_OK).
        1 -> if (intent == null) {
            BillingResult(BillingStatus.ERROR, null)
        } else {
            val status = when (result) {
                -1 -> BillingStatus.OK
                0 -> BillingStatus.CANCELED
                else -> BillingStatus.ERROR
            }
            // The error is read only when the extra exists, so an ERROR status can still carry a
            // null error.
            val error = if (intent.hasExtra("BILLING_RESULT_ERROR")) {
                intent.extras?.getParcelable<ApiException>("BILLING_RESULT_ERROR")
            } else {
                null
            }
            BillingResult(status, error)
        }

        2 -> try {
            // An M4.d_2 thrown here gives null, the same as no account.
            val account = W4.a_2.L(intent).k() as GoogleSignInAccount?
            if (account != null) account.b else null
        } catch (e: M4.d_2) {
            null
        }

        3 -> f.b_2(result, intent)

        // True only for -1 (RESULT_OK); a cancel or any other code gives false.
        4 -> result == -1

        // A code other than -1, a null intent or a missing array gives s9.x_2.a.
        5 -> if (result == -1 && intent != null) {
            val permissionList = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
            val results = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            if (results != null && permissionList != null) {
                val grants = ArrayList<Boolean>(results.size)
                var index = 0
                while (index < results.size) {
                    // A result of 0 (PERMISSION_GRANTED) becomes true, so results [0, -1] give
                    // grants [true, false].
                    grants.add(results[index] == 0)
                    index++
                }
                s9.B_2.h0(s9.o_2.k1(s9.m_2.r0(permissionList), grants))
            } else {
                s9.x_2.a
            }
        } else {
            s9.x_2.a
        }

        6 -> f.b_2(result, intent)

        7 -> f.b_2(result, intent)

        else -> if (intent == null) {
            BillingResult(BillingStatus.ERROR, null)
        } else {
            val status = when (result) {
                -1 -> BillingStatus.OK
                0 -> BillingStatus.CANCELED
                else -> BillingStatus.ERROR
            }
            val error = if (intent.hasExtra("BILLING_RESULT_ERROR")) {
                intent.extras?.getParcelable<ApiException>("BILLING_RESULT_ERROR")
            } else {
                null
            }
            BillingResult(status, error)
        }
    }
}
