package com.brarario.feature.accountopen

import android.widget.ImageButton
import androidx.navigation.fragment.NavHostFragment
import app.auth.AuthProvider
import com.brarario.feature.accountopen.models.CookiePair
import com.brarario.feature.accountopen.models.account.AccountType
import com.brarario.feature.accountopen.models.account.AccountTypeIdentifier
import com.brarario.feature.accountopen.models.account.CustomerAccountSegment
import com.brarario.feature.accountopen.models.account.Product
import com.brarario.feature.accountopen.network.repository.AccountOpenRepository
import com.brarario.feature.accountopen.network.repository.ProductRepository
import com.brarario.feature.accountopen.util.Environment
import com.brarario.feature.accountopen.viewmodel.AccountOpenViewModel
import com.brarario.feature.accountopen.viewmodel.ProductViewModel
import com.brarario.feature.accountopen.ui.fragments.AccountOpenHostFragment
import com.brarario.feature.checkdeposit.DepositTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Opening an account: the product catalogue for the customer's segment, then the hand-off to the
 * web application with the sign-in cookie that the app gets from the bank (QUICK_TOKEN). The web
 * application greets the signed-in customer and, once the terms are accepted, opens the account,
 * which then appears among the customer's accounts. Through the screens, back from a category's
 * products returns to the categories.
 */
@RunWith(RobolectricTestRunner::class)
class AccountOpenHandOffTest : DepositTestSupport() {

    @Test
    fun theCatalogueAndTheSignedInHandOff() {
        signIn()
        val environment = Environment(app as AuthProvider)

        val products = ProductViewModel(ProductRepository(environment), CustomerAccountSegment.RETAIL, null, null)
        products.fetchProductsFile()
        waitUntil("the catalogue") { products.products.replayCache.isNotEmpty() }
        val catalogue: List<Product> = products.products.replayCache.last()
        val checking = catalogue.first { it.accountTypeIdentifier == AccountTypeIdentifier.CHECKING }
        val account: AccountType = checking.subAccountTypes!!.first { it.type == "momentum-checking" }

        val handOff = AccountOpenViewModel(AccountOpenRepository(), account, environment)
        val cookies = mutableListOf<CookiePair>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { handOff.cookie.collect { cookies.add(it) } }
        handOff.makeSSORequest()
        waitUntil("the sign-in cookie") { cookies.isNotEmpty() }
        collecting.cancel()
        val cookie = cookies.first()
        assertTrue(cookie.cookie, cookie.cookie.startsWith("QUICK_TOKEN="))

        val web = HttpClient.newHttpClient()
        val page = web.send(
            HttpRequest.newBuilder(URI.create(server.url() + "/openaccount/" + handOff.applyLink + "&trait=sso&from=android"))
                .header("Cookie", cookie.cookie).build(),
            HttpResponse.BodyHandlers.ofString()
        )
        assertEquals(200, page.statusCode())
        assertTrue(page.body(), page.body().contains("Hello, Alex."))
        val session = page.headers().firstValue("set-cookie").get().substringBefore(';')
        val opened = web.send(
            HttpRequest.newBuilder(URI.create(server.url() + "/openaccount/product/apply/now"))
                .header("Cookie", session).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("product=momentum-checking&terms=accepted")).build(),
            HttpResponse.BodyHandlers.ofString()
        )
        assertEquals(200, opened.statusCode())
        assertTrue(apiGet("/dashboard-bff?useCachedAccounts=false").contains("\"accountName\":\"Momentum Checking\""))
    }

    /** From the profile's "Open an account": a category's product list, then back to the categories (not to the profile). */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xhdpi")
    fun backFromAProductListReturnsToTheCategories() {
        val activity = LoginTestSupport.signInToMainActivity(LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        val toolbar = activity.getAppBar().toolbar!!
        waitUntil("the dashboard's menu button") { activity.navController.currentDestination?.id == com.brarario.feature.dashboard.R.id.dashboardFragment && toolbar.navigationIcon != null }
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().first { it.drawable === toolbar.navigationIcon }.performClick()
        waitUntil("the profile's Open an account row") { LoginTestSupport.tap(activity.window.decorView, "Open an account") }
        fun productScreen(): Int? = activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<AccountOpenHostFragment>()?.singleOrNull()?.childFragmentManager?.findFragmentById(R.id.account_open_nav_host)
            ?.let { (it as NavHostFragment).navController.currentDestination?.id }
        waitUntil("the categories") { productScreen() == R.id.aoProductCategoryFragment && LoginTestSupport.tap(activity.window.decorView, "Checking") }
        waitUntil("the checking products") { productScreen() == R.id.aoProductListFragment }
        // Each product row reads its name, its description, then Learn More.
        fun android.view.View.windowTop() = IntArray(2).also { getLocationInWindow(it) }[1]
        lateinit var row: android.view.View
        waitUntil("a product row") {
            row = LoginTestSupport.views(activity.window.decorView).filter { it.id == R.id.titleText && it.isShown }
                .map { generateSequence(it) { v -> v.parent as? android.view.View }.first { v -> v.findViewById<android.view.View>(R.id.buttonView) != null } }
                .firstOrNull { it.findViewById<android.view.View>(R.id.buttonView).isShown } ?: return@waitUntil false
            true
        }
        val tops = listOf(R.id.titleText, R.id.descriptionText, R.id.secondaryButton).map { row.findViewById<android.view.View>(it).windowTop() }
        assertTrue(tops.toString(), tops.zipWithNext().all { (a, b) -> a < b })
        assertEquals("Learn More", row.findViewById<android.widget.TextView>(R.id.secondaryButton).text.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("the categories again") { productScreen() == R.id.aoProductCategoryFragment }
    }
}
