package es.syteza.appbizum

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.activation.LoginWebViewClient
import app.data.entity.ContactsEntity
import app.database.dao.ContactsOperationDaoImpl
import app.groups.GroupsRepository
import es.syteza.appbizum.api.dto.CreateGroupInputDto
import es.syteza.appbizum.database.AppDatabase
import es.syteza.appbizum.ui.group.GroupActivity
import es.syteza.appbizum.ui.launch.LaunchActivity
import es.syteza.appbizum.ui.launch.TestServer
import es.syteza.appbizum.ui.login.LoginActivity
import es.syteza.appbizum.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Ana (+34600000001) logged in, Luis and Marta in her contacts, and a group of the three, for the groups screens' tests. */
object GroupSession {
    @JvmStatic val server get() = TestServer.get()

    @JvmStatic fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    /** The data binding of an activity's content view. */
    @JvmStatic fun <T> binding(a: android.app.Activity): T =
        @Suppress("UNCHECKED_CAST") ((a.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0).getTag(R.id.dataBinding) as T)

    /** The activity the given one started last, built and set up. */
    @JvmStatic fun <T : android.app.Activity> next(from: android.app.Activity, type: Class<T>): T {
        val i = shadowOf(from).nextStartedActivity
        check(i?.component?.className == type.name) { "started " + i?.component }
        return Robolectric.buildActivity(type, i).setup().get()
    }

    @JvmStatic fun views(view: android.view.View) = generateSequence(listOf(view)) { l -> l.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() } }
        .takeWhile { it.isNotEmpty() }.flatten().toList()

    /** The first data binding of the given type under view (a dialog's or a list row's). */
    @JvmStatic fun <T> bindingIn(view: android.view.View, type: Class<T>): T = type.cast(views(view).map { it.getTag(R.id.dataBinding) }.first { type.isInstance(it) })

    /** The rows the first list under view shows, laid out as on a phone's screen. */
    @JvmStatic fun rows(view: android.view.View): List<android.view.View> {
        val list = views(view).first { it is androidx.recyclerview.widget.RecyclerView } as android.view.ViewGroup
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map(list::getChildAt)
    }

    /** The group's activity as the stand-in server reports it to Ana. */
    @JvmStatic fun activity(groupId: String) = runBlocking { GroupsRepository.api.fetchActivity(groupId) }

    @JvmStatic fun id(msisdn: String): String = server.rest.userByMsisdn(msisdn)!!.id

    /** Logs Ana in through the launcher and the login page's form; stores Luis and Marta as the contact picker keeps registered contacts. */
    @JvmStatic fun login() {
        server
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5747a27001")
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
        waitFor { login.viewModel.authorizeUrl.value != null }
        val post = URL(login.viewModel.authorizeUrl.value).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false; post.requestMethod = "POST"; post.doOutput = true
        post.outputStream.write("user=%2B34600000001&password=1234".toByteArray())
        LoginWebViewClient(login).shouldOverrideUrlLoading(login.binding.webviewLogin, post.getHeaderField("Location"))
        waitFor {
            login.viewModel.errorMessage.value?.let { throw AssertionError(login.getString(it)) }
            shadowOf(login).nextStartedActivity?.component?.className == MainActivity::class.java.name
        }
        val dao = AppDatabase.getInstance(ApplicationProvider.getApplicationContext()).contactsDao() as ContactsOperationDaoImpl
        for ((name, msisdn) in listOf("Luis" to "+34600000002", "Marta" to "+34600000003")) {
            dao.insertionAdapter.insert(ContactsEntity(name, msisdn, null, true, "N", 0, null, id(msisdn)))
        }
    }

    /** A group of Ana, Luis and Marta made through the app's groups client, opened as the groups list opens it. */
    @JvmStatic fun openGroup(): GroupActivity = openGroup(createGroup())

    @JvmStatic fun createGroup(): String =
        runBlocking { GroupsRepository.api.createGroup(CreateGroupInputDto("Viaje", null, 1, listOf(id("+34600000002"), id("+34600000003")))) }.groupId

    /** Ana's expense, as the add summary sends it; debts: user id to (quantity, amount). */
    @JvmStatic fun addExpense(groupId: String, amount: Float, type: Int, debts: Map<String, FloatArray>): String = runBlocking {
        GroupsRepository.api.addExpense(groupId, es.syteza.appbizum.api.dto.AddExpenseInputDto(amount, "Hotel", type,
            debts.map { (u, q) -> es.syteza.appbizum.api.dto.AddExpenseInputDto.DebtDto(u, q[0], q[1]) }))
    }.expenseId

    /** A payment already made between two members (marked as paid). */
    @JvmStatic fun paid(groupId: String, amount: Float, from: String, to: String) {
        runBlocking { GroupsRepository.api.addPaymentToGroup(groupId, es.syteza.appbizum.api.dto.AddPaymentToGroupInputDto(amount, 2, from, to)) }
    }

    /** Ana's balance towards a member, as the stand-in server computes it. */
    @JvmStatic fun balance(groupId: String, user: String): Float =
        runBlocking { GroupsRepository.api.fetchAccounts(groupId) }.accounts.first { it.userId == user }.balance

    @JvmStatic fun openGroup(id: String): GroupActivity {
        val intent: Intent = GroupActivity.createIntent(ApplicationProvider.getApplicationContext(), id)
        val group = Robolectric.buildActivity(GroupActivity::class.java, intent).setup().get()
        waitFor { group.viewModel.group.value != null }
        return group
    }
}
