/*
 * Shows the outcome screen for the code passed in the "mensaje" extra and chooses its picture,
 * buttons and message from that code. For "00" it plays a sound, animates the check image and adds
 * one to the stored operation count of every contact in the operation list, using a raw SQL update
 * inside a transaction. It then logs two analytics events built from the "parametersAnalalica"
 * bundle. Other codes either animate and offer a return to login, or show the error image and log
 * an error view. onCreate stores the code in a field, and the button handlers set in onResume read
 * it again to pick the next screen.
 */
package es.syteza.appbizum.ui.confirmation.result

import android.content.Intent
import android.graphics.drawable.Animatable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.base.SessionExpiredActivity
import app.data.repository.ContactsRepository
import app.database.dao.ContactsOperationDaoImpl
import com.google.android.material.button.MaterialButton
import es.syteza.appbizum.R
import es.syteza.appbizum.database.AppDatabase
import es.syteza.appbizum.models.createOperation.CreateOperation
import es.syteza.appbizum.ui.confirmation.ConfirmationActivity
import es.syteza.appbizum.ui.login.LoginActivity
import es.syteza.appbizum.ui.main.MainActivity
import es.syteza.appbizum.util.AppSytezaBase
import java.util.UUID

class ResultActivity : SessionExpiredActivity() {

    private lateinit var contactsRepository: ContactsRepository
    /**
     * Assigned only on the "00" path and the final else path, so codes "11" to "13" leave it
     * unset; the when below reads it only for "00".
     */
    private lateinit var listOperation: CreateOperation
    /**
     * Set only on the "00" path, where it supplies every analytics value that is not fixed text.
     */
    private lateinit var parameters: Bundle
    /**
     * Also read by the button listener in onResume. A missing extra becomes an empty string, which
     * takes the final else path and therefore needs the "listOperation" extra.
     */
    private lateinit var  message: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)
        message = intent.getStringExtra("mensaje") ?: ""

        val check = findViewById<ImageView>(R.id.check)
        // Fallback text, kept for any code the when below does not match, such as "" or "01".
        var textRes = R.string.result_ko

        if(message=="00") {
            parameters = intent.getParcelableExtra<Bundle>("parametersAnalalica")!!
            listOperation = intent.getParcelableExtra<CreateOperation>("listOperation")!!
            MediaPlayer.create(this, R.raw.silbido).start()
            // The cast requires the layout's check image to hold an Animatable drawable; any other
            // drawable throws ClassCastException here.
            var imgAnim = check.drawable as Animatable
            imgAnim.start()
            // Operations without a contact add nothing, so the list can be shorter than
            // operationsSyteza.
            val numbers = arrayListOf<String?>()
            val database = AppDatabase.getInstance(AppSytezaBase.instance!!)
            contactsRepository = ContactsRepository(database.contactsDao())
            for (operation in listOperation.operationsSyteza) {
                operation.contact?.let {
                    numbers.add(it.number)
                }
            }
            // Count one more operation for every contact involved
            val contactsDao = contactsRepository.contactsDao as ContactsOperationDaoImpl
            // Runs the Room check against a suspending transaction on this thread before the raw
            // statement is used.
            contactsDao.database.assertNotSuspendingTransaction()
            val builder = StringBuilder()
            builder.append("UPDATE contactsOperations set numberOperations = numberOperations + 1, updateAt = datetime('now') where number IN (")
            // Adds one "?" placeholder per collected number. With three numbers the SQL ends with
            // IN (?,?,?), and the closing parenthesis is added on the next line.
            builder.append(numbers.joinToString(",") { "?" })
            val statement = contactsDao.database.compileStatement(builder.append(")").toString())
            // SQLite bind positions start at 1, so the first number goes to the first placeholder.
            var index = 1
            for (number in numbers) {
                // A null number is bound as SQL NULL. Because "number IN (NULL)" is never true, it
                // updates no row.
                if (number == null) {
                    statement.bindNull(index)
                } else {
                    statement.bindString(index, number)
                }
                index++
            }
            // endTransaction in the finally block commits only if setTransactionSuccessful was
            // reached. An exception from the update rolls the change back.
            contactsDao.database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                contactsDao.database.setTransactionSuccessful()
            } finally {
                contactsDao.database.endTransaction()
            }
            //Analytics
            val bundle  = Bundle()
            bundle.putString("screenName", "Operación realizada")
            bundle.putString("screenType", "Operativa")
            bundle.putString("screenCategory","Paso3")
            bundle.putString("jerarquia","Operativa-Paso3-Operación realizada")

            // Missing keys make getString return null, and that null is stored as the event value.
            bundle.putString("sytezaValue", parameters.getString("sytezaValue"))
            bundle.putString("sytezaCategory", parameters.getString("sytezaCategory"))
            bundle.putString("sytezaType", parameters.getString("sytezaType"))
            bundle.putString("sytezaOrigin", parameters.getString("sytezaOrigin"))
            bundle.putString("sytezaDestination", parameters.getString("sytezaDestination"))
            bundle.putString("sytezaRepeat", parameters.getString("sytezaRepeat"))

            AppSytezaBase.getFirebaseAnalytics().logEvent("appView", bundle)
            val bundle1  = Bundle()
            bundle1.putString("sytezaValue", parameters.getString("sytezaValue"))
            // A new random ID is generated each time onCreate runs this branch.
            bundle1.putString("sytezaID",UUID.randomUUID().toString())
            // Counts every operation, including those without a contact that were skipped in the
            // update.
            bundle1.putString("numPersonas",listOperation.operationsSyteza.size.toString())
            // Kotlin string concatenation turns a missing category or type into the text "null",
            // for example "null-null".
            bundle1.putString("sytezaName",parameters.getString("sytezaCategory")+"-"+parameters.getString("sytezaType"))
            bundle1.putString("sytezaCategory", parameters.getString("sytezaCategory"))
            bundle1.putString("sytezaType", parameters.getString("sytezaType"))
            bundle1.putString("sytezaOrigin", parameters.getString("sytezaOrigin"))
            bundle1.putString("sytezaDestination", parameters.getString("sytezaDestination"))
            bundle1.putString("sytezaRepeat", parameters.getString("sytezaRepeat"))
            AppSytezaBase.getFirebaseAnalytics().logEvent("Syteza_efectuado", bundle1)
        }else if(message== "11"||message== "12"||message== "13"){
            var imgAnim = check.drawable as Animatable
            imgAnim.start()
            findViewById<Button>(R.id.button_activity).text = getText(R.string.accept)
            findViewById<Button>(R.id.button_goToHome).visibility = View.GONE
        }else{
            // The non-null assertion fails the screen if the extra is absent, even though this
            // path does not read the field again.
            listOperation = intent.getParcelableExtra<CreateOperation>("listOperation")!!
            findViewById<ImageView>(R.id.imageStar).visibility = View.INVISIBLE
            check.setImageResource(R.mipmap.img_operacion_ko)
            findViewById<Button>(R.id.button_activity).text = getText(R.string.retry)
            //Analytics error operacion
            val bundle = Bundle()
            bundle.putString("screenName", "Error envío Syteza")
            bundle.putString("screenType", "Error")
            bundle.putString("screenCategory", "Error de operación")
            bundle.putString("jerarquia", "Error-Error de operación-Error envío Syteza")
            AppSytezaBase.getFirebaseAnalytics().logEvent("appView", bundle)
        }
        // Overrides the fallback text. For "00", only the first operation decides which text is
        // shown.
        when(message){
            "00" -> {
                // An operation list without a contact on its first entry gets the ONG text and
                // shows the two ONG views.
                if (listOperation.operationsSyteza[0].contact != null) {
                    // The action must be non-null here. Types "01" and "07" pick the send texts,
                    // and "03" and "08" pick the request texts. For example, type "01" with two
                    // operations gives result_ok_send_p, and with one operation gives
                    // result_ok_send_s.
                    when (listOperation.operationsSyteza[0].action!!.type) {
                        "01" -> {
                            textRes = if (listOperation.operationsSyteza.size > 1) R.string.result_ok_send_p else R.string.result_ok_send_s
                        }
                        "03" -> {
                            textRes = if (listOperation.operationsSyteza.size > 1) R.string.result_ok_request_p else R.string.result_ok_request_s
                        }
                        "02" -> {
                            textRes = R.string.result_ok_refund
                        }

                        "06" -> {
                            textRes = R.string.result_ok_refund
                        }

                        "07" -> {
                            textRes = if (listOperation.operationsSyteza.size > 1) R.string.result_ok_send_p else R.string.result_ok_send_s
                        }
                        "08" -> {
                            textRes = if (listOperation.operationsSyteza.size > 1) R.string.result_ok_request_p else R.string.result_ok_request_s
                        }
                        else -> {
                            textRes = R.string.result_ok_send_s
                        }
                    }
                } else {
                    textRes = R.string.result_ok_ong
                    findViewById<View>(R.id.alertOng).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.labeOng).visibility = View.VISIBLE
                }
            }
            "03" -> {
                textRes = R.string.result_ko_03
            }
            "04" -> {
                textRes = R.string.result_ko_04_envio
            }
            "05" -> {
                textRes = R.string.result_ko_05_envio
            }
            "06" -> {
                textRes = R.string.result_ko_06_envio
            }
            "07" -> {
                textRes = R.string.result_ko_07_envio
            }
            "08" -> {
                textRes = R.string.result_ko_08
            }
            "09" -> {
                textRes = R.string.result_ko_09
            }
            "10" -> {
                textRes = R.string.result_ko_10
            }
            "99" -> {
                textRes = R.string.result_ko
            }

            "11" -> {
                textRes = R.string.result_ok_changePass
            }
            "12" -> {
                textRes = R.string.result_ok_desactivateUser
            }
            "13" -> {
                textRes = R.string.result_ok_unsubscribeUser
            }
        }
        findViewById<TextView>(R.id.labelMensaje).text = getString(textRes)
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume, replacing the previous listener. The target screen
        // depends on the message code stored in onCreate.
        findViewById<MaterialButton>(R.id.button_activity).setOnClickListener(View.OnClickListener {
            val intent: Intent = if(message=="00") {
                Intent(applicationContext, MainActivity::class.java).apply{
                    this.putExtra("navigationItem",R.id.navigation_actividad)
                }
            } else if(message=="11"||message== "12"||message== "13"){
                Intent(applicationContext, LoginActivity::class.java)
            }  else {
                // Reads the operations from this activity's own intent and hands the same list
                // back to ConfirmationActivity for another attempt.
                val operationList: CreateOperation = this@ResultActivity.intent.getParcelableExtra<CreateOperation>("listOperation")!!
                Intent(applicationContext, ConfirmationActivity::class.java).apply {
                    this.putExtra("listOperation", operationList)
                }
            }
            // The activity is not finished, so it stays on the back stack beneath the new screen.
            startActivity(intent)
        })

        // Always opens MainActivity with no extras, whatever the code. On codes "11" to "13" this
        // button is hidden.
        findViewById<MaterialButton>(R.id.button_goToHome).setOnClickListener(View.OnClickListener {
            val intent: Intent = Intent(applicationContext, MainActivity::class.java)
            startActivity(intent)
        })
    }

    /**
     * Not calling super keeps the system back key from closing the screen, so the two buttons set
     * up in onResume are the only way out.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
