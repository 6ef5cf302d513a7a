/*
 * Base activity that, on each resume, checks the network and either shows an offline alert or
 * checks whether the installed app must be upgraded. The check first fetches an XML version
 * document on the IO dispatcher. It then compares that version with the installed versionName on
 * the main thread. If the server version is newer, it shows a non-cancelable dialog that opens the
 * store listing. onResume must set context before the check reads it, and forceLogout is written
 * during the fetch and read when OK is tapped.
 */
package com.base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.config.ServiceUrls
import com.solvelix.rise.R
import com.utils.Constant
import com.utils.UserPreference
import com.utils.UtilityFunctions
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.w3c.dom.Element
import org.xml.sax.InputSource
import org.xml.sax.SAXException

/**
 * Subclasses extend this activity to get the check on each resume, and can react through
 * onUpdateCheckComplete.
 */
open class ForceUpdate : AppCompatActivity(),CoroutineScope {

    /**
     * Set on the main thread after each version comparison, so subclasses can read it inside
     * onUpdateCheckComplete.
     */
    protected var isForceUpdate = false
    /**
     * Refreshed in every onResume before any check is started.
     */
    protected var isConnected = false
        /**
         * Assigned only in startJob, so an offline resume leaves it uninitialized; onDestroy
         * guards on that.
         */
        private lateinit var job : Job

    private val logTag = "CheckForceUpdate"
    private var context: Context? = null

    private val parentJob = MainScope()
    /**
     * Holds the forceLogout element text from the latest fetch; the value "1" makes the upgrade
     * click log the user out first.
     */
    private var forceLogout: String? = ""


    /**
     * Logs uncaught exceptions from coroutines launched in this scope under logTag.
     */
    private val exceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e(logTag, "$exception !")
        }
    }

    /**
     * Read on every launch, so job must already be assigned, which startJob does before launching.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler

    /**
     * Waits for the IO fetch, then compares versions and shows the dialog on Main;
     * onUpdateCheckComplete runs after that whether or not a dialog appeared, and a null context
     * counts as no update.
     */
    private suspend fun checkForceUpdate() {
        var currentServerAppVersion: String?

        //Get the later version in server
        currentServerAppVersion = GlobalScope.async(Dispatchers.IO) {
            fetchServerInfo()
        }.await()
        GlobalScope.launch(Dispatchers.Main) {
            isForceUpdate = if (context != null) {
                isUpdateRequired(currentServerAppVersion!!, context!!)
            } else {
                false
            }
            if (isForceUpdate) {
                showUpgradeDialog(context as Activity, true)
            }
            onUpdateCheckComplete()
        }
    }

    /**
     * Returns the text of the first name element inside the first kentrise element, or "" when
     * anything fails, because every exception is caught; it also updates forceLogout as a side
     * effect.
     */
    private fun fetchServerInfo(): String {
        var version = ""
        try {
            try {
                val url = URL(ServiceUrls.resolve(Constant.VERSION_API))
                val dbf = DocumentBuilderFactory.newInstance()
                // Refuse DOCTYPE declarations so that external entities are never resolved
                try {
                    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
                } catch (e: ParserConfigurationException) {
                    // the parser does not know this feature
                }
                val db = dbf.newDocumentBuilder()
                // openStream does network I/O, which is why checkForceUpdate calls this on
                // Dispatchers.IO.
                val doc = db.parse(InputSource(url.openStream()))
                doc.documentElement.normalize()
                val nodeList = doc.getElementsByTagName("kentrise")
                val node = nodeList.item(0)
                // With no kentrise element, item(0) is null and this cast throws, which is caught
                // below, leaving version as "".
                val eElement = node as Element
                version = eElement.getElementsByTagName("name").item(0).textContent
                // A missing forceLogout element throws after version is already set, so the
                // version is still returned and forceLogout keeps its earlier value.
                forceLogout = eElement.getElementsByTagName("forceLogout").item(0).textContent
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: SAXException) {
                e.printStackTrace()
            } catch (e: ParserConfigurationException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (t: Throwable) {
        }
        return version
    }

  /**
   * The dialog can't be cancelled by back or an outside tap, so OK is the only way out of it.
   */
  private fun showUpgradeDialog(activity: Activity, force: Boolean) {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        alertDialogBuilder.setTitle("UPGRADE!")
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setMessage(
            """In order to continue, you must update the Northwind Portal Application. This should only take a few minutes.
"""
        ).setPositiveButton("OK") { dialog, i -> onUpgradeClicked(activity, dialog, i) }

        val alertDialog = alertDialogBuilder.show()
        val nbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        nbutton.setTextColor(ContextCompat.getColor(activity, R.color.text_black))

        // Dismisses the dialog if the activity is already finishing, so the window is not left
        // attached to a finishing activity.
        if (activity.isFinishing && alertDialog != null) {
            alertDialog.dismiss()
        }
    }

    /**
     * The market: URI opens the store app; if no app handles it, ActivityNotFoundException makes
     * it fall back to the web listing, and the dialog is dismissed after either path.
     */
    private fun onUpgradeClicked(activity: Activity, dialog: DialogInterface, i: Int) {
        try {
         if(!TextUtils.isEmpty(forceLogout) && forceLogout.equals("1")){
             UserPreference.getInstance(this).logout(this)
         }
            activity.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("market://details?id=com.solvelix.rise")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=com.solvelix.rise")
                )
            )
        }
        dialog.dismiss()
    }

    /**
     * Compares dot-separated parts left to right, and the first differing part decides. For
     * example, server "1.10.0" against device "1.9.3" gives 1 = 1, then 10 > 9, so the result is
     * true. An empty or missing versionName gives false, and any exception also gives false.
     */
    private fun isUpdateRequired(s: String, context: Context): Boolean {
        var isUpdate = false
        try {
            try {
                //Get current version
                val pm = context.packageManager
                var pInfo: PackageInfo? = null
                val serverVersion = s.split(".")
                var deviceVersion: String? = ""
                if (pm != null) {
                    try {
                        pInfo = pm.getPackageInfo(context.packageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        pInfo = null
                    }

                }
                if (pInfo != null) {
                    deviceVersion = pInfo!!.versionName
                }
                //there is a good chance that server version is already
                // a . separated string. Ej 1.4.5.6
                if (!TextUtils.isEmpty(deviceVersion)) {
                    val currentVersion = deviceVersion!!.split(".")
                    for (i in serverVersion.indices) {
                        if (i >= currentVersion.size) {
                            // A server version with more parts than the device version, when the
                            // shared parts are equal, needs an update: "1.4.5" against "1.4"
                            // reaches index 2 and returns true.
                            return true
                        }
                        // numeric parts compare as numbers, anything else as text
                        val serverNumber = serverVersion[i].toIntOrNull()
                        val currentNumber = currentVersion[i].toIntOrNull()
                        // Numeric comparison keeps "10" above "9". When either part isn't a
                        // number, the parts compare as text, so "2b" against "10" counts as
                        // greater.
                        val comparison = if (serverNumber != null && currentNumber != null) {
                            serverNumber.compareTo(currentNumber)
                        } else {
                            serverVersion[i].compareTo(currentVersion[i])
                        }
                        //if the server part is bigger
                        if (comparison > 0) {
                            return true
                        }
                        if (comparison < 0) {
                            return false
                        }
                    }
                }
                // Reached when all server parts equal their device counterparts, or the device
                // version is empty, so the result is false.
                return isUpdate
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

        } catch (t: Throwable) {
            return false
        }

    }

    /**
     * Closes the activity from the offline alert.
     */
    private fun onCloseClicked(di: DialogInterface, i: Int) {
        finish()
    }

    /**
     * The launched coroutine becomes a child of the new SupervisorJob through coroutineContext.
     * job then holds that child, which is what onDestroy cancels.
     */
    private fun startJob() {
        job = SupervisorJob()
        job = launch {
            checkForceUpdate()
        }
    }

    /**
     * Hook called on the main thread after each check; the default does nothing.
     */
    protected open fun onUpdateCheckComplete() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Every resume starts a fresh check, or shows the offline alert when no network is reported.
     */
    override fun onResume() {
        super.onResume()
        context = this
        isConnected = UtilityFunctions.isNetworkAvailable(this)
        if (isConnected) {
            startJob()
        } else {
            android.app.AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Internet Connection Alert")
                .setMessage("Please Check Your Internet Connection")
                .setPositiveButton("Close") { di, i -> onCloseClicked(di, i) }.show()
        }
    }

    /**
     * Cancels the job from the latest startJob, if one was ever started.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(this::job.isInitialized){
            job.cancel()
        }
    }


}
