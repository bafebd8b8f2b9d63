/*
 * Builds the send/request screen for the contacts passed in the intent. It has a tabbed ViewPager
 * of ContactPagerAdapter fragments whose tabs are limited by the transfer type and by the secure
 * "op" value, under a collapsing toolbar that folds while the soft keyboard is up.
 * ValidationViewModel does the work, and this activity observes its validationResult and
 * errorMessage. Each validation result becomes an operation list that opens the confirmation or
 * result screen. Group payments also ask the API for a signature built from the receiver's stored
 * uuid.
 */
package es.syteza.appbizum.ui.send_request

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomSQLiteQuery
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import app.base.SessionExpiredActivity
import app.data.entity.ContactsEntity
import app.database.dao.ContactsOperationDaoImpl
import app.databinding.MainActivityBinding
import app.enums.TransferType
import app.send.coroutine.ContactListAdapter
import app.send.coroutine.ContactPagerAdapter
import app.send.coroutine.ErrorCallback
import app.send.coroutine.NoOpClickListener
import app.send.coroutine.SendRequestClickListener
import app.send.coroutine.SignatureCallback
import app.send.coroutine.ValidationViewModel
import app.syteza.core.ContactRepository
import es.syteza.appbizum.R
import es.syteza.appbizum.bizumservices.models.signature.SignatureRequest
import es.syteza.appbizum.bizumservices.models.validationOperation.Validation
import es.syteza.appbizum.bizumservices.models.validationOperation.ValidationOperationResponse
import es.syteza.appbizum.database.AppDatabase
import es.syteza.appbizum.ui.confirmation.ConfirmationActivity
import es.syteza.appbizum.ui.confirmation.result.ResultActivity
import es.syteza.appbizum.util.AppSytezaBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SendRequestActivity : SessionExpiredActivity() {
    private lateinit var binding: MainActivityBinding
    lateinit var viewModel: ValidationViewModel
    private lateinit var contactsAdapter: ContactListAdapter
    /**
     * Holds the last keyboard state seen by the layout listener, so each show or hide transition
     * acts only once even though onGlobalLayout fires on every layout pass.
     */
    private var keyboardShown: Boolean = false

    /**
     * Stays empty until onCreate reads the intent extra, so the first setupContactList call shows
     * no contacts.
     */
    private var contactList: ArrayList<ContactsEntity> = ArrayList()

    /**
     * Each call builds a new ContactListAdapter, attaches it to the list and fills it with the
     * current contactList.
     */
    private fun setupContactList() {
        binding.listPeopleSelected.adapter = ContactListAdapter().also { contactsAdapter = it }
        contactsAdapter.contacts.addAll(contactList)
        contactsAdapter.notifyDataSetChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?)  {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_enviar_solicitar)
        viewModel = ViewModelProvider(this).get(ValidationViewModel::class.java)
        binding.viewModel = viewModel
        setupContactList()

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The extra is required: if "listContacts" is missing, this line throws before the pager
        // and tabs are set up.
        contactList = intent.getParcelableArrayListExtra<ContactsEntity>("listContacts")!!


        val bundle = Bundle()
        bundle.putParcelableArrayList("listContacts", contactList)


        // Second call, now with the contacts from the intent; it replaces the empty adapter set
        // earlier.
        setupContactList()

        val sectionsPagerAdapter = ContactPagerAdapter(this, supportFragmentManager, bundle)
        val viewPager: ViewPager = findViewById(R.id.container)
        viewPager.adapter = sectionsPagerAdapter
        val tabs: TabLayout = findViewById(R.id.tabLayout)
        tabs.setupWithViewPager(viewPager)

        val tipoPago = intent.getSerializableExtra("type")
        // Identity comparison works because enum constants are single instances. A missing or
        // other type leaves every tab as it is.
        if(tipoPago === TransferType.Group){
            // A group payment only allows the first tab
            val vg = tabs.getChildAt(0) as ViewGroup
            // Child 0 of the TabLayout is its strip of tab views, so child 1 is the second tab's
            // view.
            val touchablePestania2 = vg.getChildAt(1)
            touchablePestania2.isEnabled = false

            // This listener consumes every touch, so the pager cannot be swiped to the disabled
            // tab.
            viewPager.setOnTouchListener(SendRequestTouchListener.ALLOW_TOUCH)
        }else if(tipoPago === TransferType.Request || tipoPago === TransferType.RequestRepeat){
            tabs.getTabAt(1)!!.select()
        }

        // When the "op" value is false, sending to several contacts is not allowed
        val active = viewModel.getSecureValue("op")

        // A null value means no limit. toBoolean is true only for "true" in any letter case, so
        // any other stored text counts as false. Example: op = "false" with three contacts selects
        // the second tab and locks the first.
        if(active != null && !active.toBoolean() && contactList.size > 1){

            tabs.getTabAt(1)!!.select()

            val vg: ViewGroup = tabs.getChildAt(0) as ViewGroup;
            val touchablePestania1 = vg.getChildAt(0);

        // Touching the first tab only shows this toast and returns true, so that tab is never
        // selected.
        touchablePestania1.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                    val toast: Toast = Toast.makeText(applicationContext, getString(R.string.validation_send_noAllow), Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.BOTTOM, 0, 300)
                // getView can return null for text toasts; centering is then skipped and the toast
                // still shows.
                val v: TextView? = toast.view?.findViewById(android.R.id.message) as TextView?
                v?.gravity = Gravity.CENTER
                toast.show()
                return true
            }
        })
            viewPager.setOnTouchListener(SendRequestTouchListener.BLOCK_TOUCH)
        }


        val coordinatorEnvio = findViewById<CoordinatorLayout>(R.id.coordinatorSendRequet)
        val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
        val collapsingToolbar = findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar)
        val params = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        coordinatorEnvio.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Root view height minus this layout's height is the space taken by the keyboard.
                // The threshold is 150 dp, for example 300 px at density 2, so a difference of 800
                // px counts as shown.
                val heightDiff = coordinatorEnvio.rootView.height - coordinatorEnvio.height
                if (!keyboardShown && heightDiff > dpToPx(this@SendRequestActivity, applicationContext, 150f)) {
                    keyboardShown = true
                    // keyboard shown
                    params.scrollFlags = 3

                    // Reassigning the params makes the view apply the new scroll flags, and then
                    // the bar collapses with animation to make room.
                    collapsingToolbar.layoutParams = params
                    appBarLayout.setExpanded(false, true)
                } else if (keyboardShown && heightDiff < dpToPx(this@SendRequestActivity, applicationContext, 150f)) {
                    keyboardShown = false
                    // keyboard hidden
                    appBarLayout.setExpanded(true, true)
                    // The flags are cleared after expanding, so the bar stays fixed while the
                    // keyboard is hidden.
                    params.scrollFlags = 0
                    collapsingToolbar.layoutParams = params
                }
            }
        })
        // After recreation the retained ViewModel still holds the result that was already handled.
        var handledResult = if (savedInstanceState != null) viewModel.validationResult.value else null
        viewModel.validationResult.observe(this, object : Observer<ValidationOperationResponse> {
            override fun onChanged(response: ValidationOperationResponse) {
                    // Identity check: the replayed object is skipped once, and handledResult is
                    // then cleared so every later result is handled.
                    if (handledResult != null && response === handledResult) {
                        handledResult = null
                        return
                    }
                    val listOperation = viewModel.buildOperation(response!!, contactList, null)

                    var nextActivity:Intent? = null

                    if(tipoPago === TransferType.Group){
                        // Group payments require an "idTCK" extra; if it is absent, this line
                        // throws.
                        val idTCK = intent.getStringExtra("idTCK")!!
                        val app = AppSytezaBase.getInstance()
                        val dbApp =  AppDatabase.getInstance(app!!)
                        val contactsDao = dbApp.contactsDao()
                        // Only the first result is used, and it must be a Validation or the cast
                        // throws.
                        val phoneNumber = (response.results[0] as Validation).recieverId

                        // Look up the uuid stored for the receiver's number
                        val contactsDaoImpl = contactsDao as ContactsOperationDaoImpl
                        // This is a raw query through the DAO implementation's database with one
                        // bound parameter, the receiver's number. The first column of the first
                        // row is the uuid.
                        val query = RoomSQLiteQuery.acquire("SELECT uuid from contactsOperations where number = ?", 1)
                        query.bindString(1, phoneNumber)
                        // Room's check against running this blocking query inside a suspending
                        // transaction.
                        contactsDaoImpl.database.assertNotSuspendingTransaction()
                        val cursor = contactsDaoImpl.database.query(query, null)
                        // If no row matches, the result is null and the contact!! below throws.
                        // The finally block closes the cursor and returns the query to Room's pool
                        // in every case.
                        val contact: String? = try {
                            if (cursor.moveToFirst()) cursor.getString(0) else null
                        } finally {
                            cursor.close()
                            query.release()
                        }

                        // The signed text is a plain concatenation of amount, certificate value,
                        // contact uuid, operation id and idTCK, in that order, so changing the
                        // order changes the signature.
                        val stringSign = viewModel.amount + ContactRepository.getCertificateValue() + contact!! + (response.results[0] as Validation).operationId + idTCK

                        val signDataRequest =
                                SignatureRequest(stringSign)

                        // The request runs on the io scheduler and its callbacks run on the main
                        // thread; SignatureCallback receives the contact, the response and idTCK.
                        val disposable = viewModel.apiService.requestSignature((signDataRequest))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(SignatureCallback<Any>(viewModel, contact,  response, idTCK),
                                        ErrorCallback<Any>(viewModel))

                        // Kept in the ViewModel's CompositeDisposable so it is disposed together
                        // with the others it holds.
                        viewModel.compositeDisposable.add(disposable)
                        listOperation.type = TransferType.Group

                    }
                    // The next screen starts right away, without waiting for the signature reply.
                    // It is the confirmation screen when there are operations and no error,
                    // otherwise the result screen with the error as "mensaje".
                    if (listOperation.operationsSyteza.isNotEmpty() && listOperation.error == null) {
                        nextActivity = Intent(applicationContext, ConfirmationActivity::class.java)
                    }else{
                        nextActivity = Intent(applicationContext, ResultActivity::class.java)
                        nextActivity.putExtra("mensaje",listOperation.error)
                    }
                    nextActivity.putExtra("listOperation",listOperation)
                    startActivity(nextActivity)
                    }
            })

        viewModel.errorMessage.observe(this, Observer { errorMessage ->
        if (errorMessage != null) {
            // A session error gets a listener built with this activity; any other message gets a
            // click listener that does nothing.
            val snackbarClickListener: View.OnClickListener = when (errorMessage) {
                R.string.error_sesion -> SendRequestClickListener(this)
                else -> NoOpClickListener.INSTANCE
            }
            viewModel.showSnackbar(binding.root, errorMessage, snackbarClickListener)
        } else {
            viewModel.dismissSnackbar()
        }
    })
    }

    /**
     * Both known modes consume every touch by returning true, so the view it is set on never
     * handles its own touches. Any other mode throws.
     */
    class SendRequestTouchListener (private val mode: Int): View.OnTouchListener {

        companion object {
            val ALLOW_TOUCH = SendRequestTouchListener(0)
            val BLOCK_TOUCH = SendRequestTouchListener(1)
        }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return when (mode) {
                0 -> true
                1 -> true
                else -> throw NullPointerException()
            }
        }
    }

    companion object {
        /**
         * Converts density-independent pixels to pixels as dp times the display density, so 150 dp
         * is 450 px at density 3.
         */
        fun dpToPx(activity: SendRequestActivity, context: Context, dp: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    dp, context.resources.displayMetrics)
        }
    }
}
