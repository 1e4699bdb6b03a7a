/*
 * Each instance fills one role, fixed at construction by kind, and target holds the object that
 * role's methods cast and use. Calling a method that belongs to another role fails with a
 * ClassCastException. Context serialization flows from writeContext to writeAttribute, then
 * findPrivateAttribute, then matchesPath, and private attributes are collected as redacted paths.
 * Other roles wrap an HttpURLConnection, a Lock, a log channel, menu and presenter callbacks, a
 * licence activity, a crash-report step and an atomic state cell. The class keeps no mutable state
 * of its own; any state lives inside target, such as the StateCell used by tryUpdate.
 */
package app.dispatch

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderBase
import accessibility.ViewCommand
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.gms.measurement.internal.U_2
import com.google.android.gms.oss.licenses.OssLicensesActivity
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.zxing.BarcodeFormat
import com.launchdarkly.sdk.AttributeRef
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.LDValueType
import crash.CrashController
import crash.CrashHandlerCallable
import datastore.FinalState
import datastore.ReadFailure
import datastore.StoreData
import datastore.StoreState
import datastore.Uninitialized
import db.EventSchemaManager
import ean.Ean13Encoder
import flow.StateCell
import flow.StateFactory
import holder.ValueHolder
import inject.InstanceProvider
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import java.net.HttpURLConnection
import java.net.UnknownServiceException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Lock
import json.util.GsonHolder
import jsonstream.JsonOutput
import listeners.CloseListener
import locking.Lockable
import logging.LogChannel
import logging.LogLevel
import matrix.BitGrid
import menu.MenuCallback
import menu.MenuGroup
import menu.SubMenuGroup
import no.midedex.app.coverpage.external.TV2PlayOnboardingDialog
import res.PackageResources
import runtime.ContextHolder
import servicelog.ServiceLog
import support.SupportDelegate
import taskapi.CompletionListener
import taskapi.SuccessStep
import taskapi.TaskHandle
import taskapi.TaskImpl
import taskutil.TaskUtils
import textio.StreamText
import widget.ActionPresenter
import widget.PresenterListener

// Shared implementation whose behaviour depends on [kind]; [target] holds the wrapped object.
open class TaskDelegate : Lockable, com.google.zxing.c_2, MenuCallback, PresenterListener, CompletionListener,
    SuccessStep, CloseListener, ViewCommand, InstanceProvider {

    /**
     * Picks the role, for example 21 for context serialization, 17 for locking, 14 for stack-trace
     * toString, and 13, 7 or 15 in the kind-only constructor.
     */
    @JvmField
    val kind: Int

    /**
     * Never reassigned; every role-specific method casts it to the type its role expects.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * A null array becomes an empty one, so findPrivateAttribute can always iterate these globally
     * configured refs before the context's own.
     */
    constructor(refs: Array<AttributeRef>?) {
        kind = 21
        target = refs ?: arrayOf<AttributeRef>()
    }

    /**
     * Wraps the flag in an AtomicBoolean so it can be changed through target even though the field
     * itself is final.
     */
    constructor(flag: Boolean) {
        kind = 18
        target = AtomicBoolean(flag)
    }

    constructor(lock: Lock) {
        kind = 17
        target = lock
    }

    /**
     * The text field is wrapped in a ValueHolder rather than stored directly.
     */
    constructor(text: EditText) {
        kind = 19
        target = ValueHolder(text)
    }

    /**
     * Kind 13 starts its StateCell at Uninitialized, which tryUpdate always replaces with the
     * first state it gets; any kind other than 7, 13 or 15 gets an accessibility node provider
     * bound to this instance.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            7 -> Ean13Encoder(0)
            13 -> StateFactory.create(Uninitialized)
            15 -> SupportDelegate(15)
            else -> if (Build.VERSION.SDK_INT >= 26) {
                NodeProviderApi26(this)
            } else {
                NodeProviderBase(this)
            }
        }
    }

    /**
     * The string argument is not stored; only the callable is kept.
     */
    constructor(callable: CrashHandlerCallable, s: String) {
        kind = 12
        target = callable
    }

    // Returns attribute names that were redacted while writing, appended to [redacted].
    fun writeAttribute(
        writer: JsonOutput,
        context: LDContext,
        depth: Int,
        name: String,
        value: LDValue,
        parent: AttributeRef?,
        redacted: MutableList<String>?
    ): MutableList<String>? {
        // The attribute's own level is depth + 1, so top-level custom attributes, written with
        // depth 0, are looked up at depth 1.
        val childDepth = depth + 1
        val match = findPrivateAttribute(context, childDepth, name, parent)
        // A reference that ends exactly at this attribute hides the whole value, so nothing is
        // written and only its path is recorded.
        if (match != null && match.depth == childDepth) {
            val path = match.toString()
            // The list is created on the first redaction only, so null still means nothing has
            // been redacted.
            val list = redacted ?: ArrayList()
            list.add(path)
            return list
        }
        // A longer reference means only part of this object is private, so its keys are written
        // one by one with the match as parent. For example, with ref /address/street, address
        // matches at depth 1 as a partial match and its key street then matches exactly at depth
        // 2.
        if (match != null && value.type == LDValueType.OBJECT) {
            writer.name(name)
            writer.beginObject()
            var list = redacted
            for (key in value.keys()) {
                list = writeAttribute(writer, context, childDepth, key, value.get(key), match, list)
            }
            writer.endObject()
            return list
        }
        // Reached when no reference matches, or when one matches deeper but the value is not an
        // object; in that case the whole value is written.
        writer.name(name)
        GsonHolder.gson.toJson(value, LDValue::class.java, writer)
        return redacted
    }

    /**
     * Writes kind (optional), key, anonymous (only when true), name, custom attributes, then
     * _meta, all in one object.
     */
    fun writeContext(context: LDContext, writer: JsonOutput, includeKind: Boolean) {
        writer.beginObject()
        if (includeKind) {
            writer.name("kind")
            writer.value(context.kind.a)
        }
        writer.name("key")
        writer.value(context.key)
        if (context.isAnonymous) {
            writer.name("anonymous")
            writer.value(true)
        }
        val name = context.name
        var redacted: MutableList<String>? = null
        if (name != null) {
            // Name is a top-level attribute, so it is checked at depth 1 with no parent; only an
            // exact depth-1 match hides it.
            val ref = findPrivateAttribute(context, 1, "name", null)
            if (ref != null && ref.depth == 1) {
                redacted = ArrayList()
                redacted.add("name")
            } else {
                writer.name("name")
                writer.value(context.name)
            }
        }
        for (attribute in context.customAttributeNames) {
            // Passing the same list through each call accumulates redactions across all custom
            // attributes.
            redacted = writeAttribute(writer, context, 0, attribute, context.getValue(attribute), null, redacted)
        }
        // _meta is written only when at least one path was redacted.
        if (redacted != null && redacted.isNotEmpty()) {
            writer.name("_meta")
            writer.beginObject()
            writer.name("redactedAttributes")
            writer.beginArray()
            for (path in redacted) {
                writer.value(path)
            }
            writer.endArray()
            writer.endObject()
        }
        writer.endObject()
    }

    override fun onPresenterReset() {}

    /**
     * Runs when a task completes; target must be an OssLicensesActivity, and nothing is done once
     * it is finishing or destroyed.
     */
    override fun onComplete(task: TaskHandle) {
        val activity = target as OssLicensesActivity
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        val packageName = activity.packageName
        // Resources come from the package in e0 when present, otherwise the activity's own
        // package; g0 holds them as a pair of Resources and package name.
        activity.g0 = PackageResources.load(activity, if (activity.e0.isPresent()) activity.e0.get() as String else packageName)
        val layoutInflater = activity.layoutInflater
        val layoutResources = activity.g0
        val resources = layoutResources.first as Resources
        // The layout is inflated from the XML of that package's resources, looked up by name, so
        // it works when the package is another app.
        activity.setContentView(
            layoutInflater.inflate(
                resources.getXml(
                    resources.getIdentifier(
                        "libraries_social_licenses_license_activity",
                        "layout",
                        layoutResources.second as String
                    )
                ),
                null,
                false
            )
        )
        val scrollResources = activity.g0
        activity.a0 = activity.findViewById<ScrollView>(
            (scrollResources.first as Resources)
                .getIdentifier("license_activity_scrollview", "id", scrollResources.second as String)
        )
        val textResources = activity.g0
        activity.b0 = activity.findViewById<TextView>(
            (textResources.first as Resources)
                .getIdentifier("license_activity_textview", "id", textResources.second as String)
        )
        // A value present in d0 overrides any text already in Z.
        if (activity.d0.isPresent()) {
            activity.Z = activity.d0.get() as String
        }
        val text = activity.Z
        // The licence is only read from disk or resources when no text is set yet.
        if (text == null || text.isEmpty()) {
            // Load the licence text from the given file, or from res/raw when no file is set
            val license = activity.Y
            val offset = license.offset
            val path = license.path
            val length = license.length
            val licenseText: String?
            if (path.isEmpty()) {
                val appResources = activity.applicationContext.resources
                licenseText = StreamText.read(
                    appResources.openRawResource(
                        appResources.getIdentifier(
                            "third_party_licenses",
                            "raw",
                            appResources.getResourcePackageName(2131886082)
                        )
                    ),
                    offset,
                    length
                )
            } else {
                var fromFile: String? = null
                try {
                    fromFile = StreamText.read(BufferedInputStream(FileInputStream(path)), offset, length)
                } catch (e: FileNotFoundException) {
                }
                // A missing file is caught above, so both a missing and an empty file end in this
                // RuntimeException.
                if (fromFile == null || fromFile.isEmpty()) {
                    throw RuntimeException(path + " does not contain res/raw/third_party_licenses")
                }
                licenseText = fromFile
            }
            activity.Z = licenseText
        }
        // Falls back to a fixed string resource when no text could be loaded.
        if (activity.Z == null) {
            activity.Z = activity.getString(2131952115)
        }
        activity.b0.text = activity.Z
        // A c0 of zero stops here; otherwise a runnable is posted to the scroll view after the
        // text is set.
        if (activity.c0 == 0) {
            return
        }
        activity.a0.post(U_2(this, 18))
    }

    /**
     * Null settings yield an already-completed task with a null result. Otherwise the returned
     * task finishes only when both exception-event collection and report sending have completed.
     */
    override fun then(result: Any?): TaskImpl {
        val task: TaskImpl
        if (result == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            task = TaskUtils.forResult(null)
        } else {
            val callable = target as CrashHandlerCallable
            val eventsTask = CrashController.collectExceptionEvents(callable.controller)
            val controller = callable.controller
            task = TaskUtils.whenAll(
                listOf<TaskHandle>(
                    eventsTask,
                    controller.reportCoordinator.sendReports(null, controller.workers.executor)
                )
            )
        }
        return task
    }

    /**
     * Closing a submenu closes the root of its parent menu without the flag, then the close is
     * forwarded to the presenter's callback if one is set.
     */
    override fun onCloseMenu(menu: MenuGroup, allMenusAreClosing: Boolean) {
        if (menu is SubMenuGroup) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (target as ActionPresenter).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * When behavior.r(view) allows it, the view is slid off by its width and made invisible. The
     * sign comes from e and layout direction: e 0 in RTL or e 1 in LTR moves left by -width, and
     * any other case moves right by +width.
     */
    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.r(view)) {
            val isRtl = view.layoutDirection == 1
            val direction = behavior.e
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            val listener = behavior.b
            // The listener in b is told of the dismissal only after the view is moved and hidden.
            listener?.onDismiss(view)
            return true
        }
        return false
    }

    /**
     * The lock role simply forwards to the wrapped Lock, so pairing lock and unlock is up to the
     * caller.
     */
    override fun unlock() {
        (target as Lock).unlock()
    }

    override fun lock() {
        (target as Lock).lock()
    }

    /**
     * The stream is obtained through openInputStream, which may return null. Close failures,
     * including Errors, are only logged, so disconnect always runs afterward.
     */
    fun closeConnection() {
        val stream = openInputStream()
        if (stream != null) {
            try {
                stream.close()
            } catch (e: Exception) {
                ServiceLog.debug("Services", "H", String.format("Could not close the input stream. (%s)", e))
            } catch (e: Error) {
                ServiceLog.debug("Services", "H", String.format("Could not close the input stream. (%s)", e))
            }
        }
        (target as HttpURLConnection).disconnect()
    }

    /**
     * Returns false for the presenter's own menu. Any other menu must be a SubMenuGroup with a
     * non-null item, or the cast or checkNotNull throws; the result otherwise comes from the
     * callback, or false without one.
     */
    override fun onOpenSubMenu(subMenu: MenuGroup): Boolean {
        val presenter = target as ActionPresenter
        if (subMenu === presenter.menu) {
            return false
        }
        checkNotNull((subMenu as SubMenuGroup).item)
        val callback = presenter.callback
        return callback?.onOpenSubMenu(subMenu) ?: false
    }

    override fun onClose() {
        TV2PlayOnboardingDialog.closeDialog(target as TV2PlayOnboardingDialog)
    }

    /**
     * Each call builds a new EventSchemaManager from the holder's context, using the current
     * schema version and a fixed database name.
     */
    override fun get(): Any {
        val context = (target as ContextHolder).context as Context
        val schemaVersion = EventSchemaManager.SCHEMA_VERSION
        return EventSchemaManager(schemaVersion, context, "com.google.android.datatransport.events")
    }

    /**
     * Always returns null for every virtual view id.
     */
    fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    /**
     * UPC-A is encoded as EAN-13 by prefixing a zero; for example, 012345678905 becomes
     * 0012345678905. Any other format throws.
     */
    override fun i(s: String, format: BarcodeFormat): BitGrid {
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        return (target as Ean13Encoder).i("0$s", BarcodeFormat.EAN_13)
    }

    /**
     * The debug, info, warn and error methods forward to the LogChannel at a fixed level; the
     * overloads differ only in how many format parameters they pass.
     */
    fun debug(message: Any?) {
        (target as LogChannel).log(LogLevel.DEBUG, message)
    }

    fun debug(param1: Any?, param2: Any?, format: String) {
        (target as LogChannel).logWithParams(LogLevel.DEBUG, format, param1, param2)
    }

    fun debug(param: Any?, format: String) {
        (target as LogChannel).logWithParam(LogLevel.DEBUG, format, param)
    }

    fun error(format: String, param: Serializable?) {
        (target as LogChannel).logWithParam(LogLevel.ERROR, format, param)
    }

    /**
     * Always returns null regardless of the focus type.
     */
    fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    // Prefers a configured reference of exactly [depth] components, else the last deeper match.
    fun findPrivateAttribute(context: LDContext, depth: Int, name: String, parent: AttributeRef?): AttributeRef? {
        // Configured refs are checked before the context's own. An exact-depth match returns
        // immediately, while for partial matches the last one found wins, so a context ref
        // overrides a configured one.
        val refs = target as Array<AttributeRef>
        var partial: AttributeRef? = null
        for (ref in refs) {
            if (matchesPath(ref, depth, name, parent)) {
                if (ref.depth == depth) {
                    return ref
                }
                partial = ref
            }
        }
        var index = 0
        while (index < context.privateAttributeCount) {
            val ref = context.getPrivateAttribute(index)
            if (matchesPath(ref, depth, name, parent)) {
                if (ref.depth == depth) {
                    return ref
                }
                partial = ref
            }
            index++
        }
        return partial
    }

    /**
     * Reads the cell's value without any update, so it can be stale by the time the caller uses
     * it.
     */
    fun currentState(): StoreState {
        return (target as StateCell).value as StoreState
    }

    /**
     * Returns null instead of throwing on any failure, including Errors, and logs the cause;
     * UnknownServiceException gets its own message because it means the protocol has no input.
     */
    fun openInputStream(): InputStream? {
        try {
            return (target as HttpURLConnection).inputStream
        } catch (e: UnknownServiceException) {
            ServiceLog.debug(
                "Services",
                "H",
                String.format("Could not get the input stream, protocol does not support input. (%s)", e)
            )
        } catch (e: Exception) {
            ServiceLog.debug("Services", "H", String.format("Could not get the input stream. (%s)", e))
        } catch (e: Error) {
            ServiceLog.debug("Services", "H", String.format("Could not get the input stream. (%s)", e))
        }
        return null
    }

    /**
     * Returns -1 when the code cannot be read, for example on an I/O failure, so callers must
     * treat -1 as unknown.
     */
    fun getResponseCode(): Int {
        try {
            return (target as HttpURLConnection).responseCode
        } catch (e: Exception) {
            ServiceLog.debug("Services", "H", String.format("Could not get response code. (%s)", e))
        } catch (e: Error) {
            ServiceLog.debug("Services", "H", String.format("Could not get response code. (%s)", e))
        }
        return -1
    }

    /**
     * Returns null when the message cannot be read; the failure is only logged.
     */
    fun getResponseMessage(): String? {
        try {
            return (target as HttpURLConnection).responseMessage
        } catch (e: Exception) {
            ServiceLog.debug("Services", "H", String.format("Could not get the response message. (%s)", e))
        } catch (e: Error) {
            ServiceLog.debug("Services", "H", String.format("Could not get the response message. (%s)", e))
        }
        return null
    }

    /**
     * A null target does nothing; otherwise the keyboard is hidden for the view's window token.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Kind 14 returns the wrapped exception's full stack trace; every other kind uses the default
     * Object text.
     */
    override fun toString(): String {
        when (kind) {
            14 -> {
                val writer = StringWriter()
                val printWriter = PrintWriter(writer)
                (target as Exception).printStackTrace(printWriter)
                return writer.toString()
            }
            else -> return super.toString()
        }
    }

    fun info(message: String?) {
        (target as LogChannel).log(LogLevel.INFO, message)
    }

    /**
     * Always returns false, so no action is reported as handled.
     */
    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * A view that is not a text editor (outside edit mode) defers to whatever has focus in its
     * window; an editor takes focus itself. The content view is the fallback, and a runnable is
     * posted only when the chosen view has window focus.
     */
    fun showKeyboard() {
        val root = target as View? ?: return
        var view: View?
        if (!root.isInEditMode && !root.onCheckIsTextEditor()) {
            view = root.rootView.findFocus()
        } else {
            root.requestFocus()
            view = root
        }
        if (view == null) {
            view = root.rootView.findViewById(android.R.id.content)
        }
        if (view != null && view.hasWindowFocus()) {
            view.post(com.google.android.material.internal.k(view, 1))
        }
    }

    // Newer data replaces older data; a final state is kept; anything else takes the new state.
    fun tryUpdate(newState: StoreState) {
        // The compare-and-set loop retries when another thread changes the value between the read
        // and the write. For example, with StoreData at version 3 and a new state at version 2,
        // the old state is kept, and the CAS writes it back unchanged.
        val flow = target as StateCell
        var current: Any?
        var next: StoreState
        do {
            current = flow.value
            val state = current as StoreState
            next = if (state is ReadFailure || state == Uninitialized) {
                newState
            } else if (state is StoreData) {
                if (newState.version > state.version) newState else state
            } else if (state is FinalState) {
                state
            } else {
                // Any state type not handled above stops the update with an exception.
                throw NoWhenBranchMatchedException()
            }
        } while (!flow.compareAndSet(current, next))
    }

    fun warn(message: String?) {
        (target as LogChannel).log(LogLevel.WARN, message)
    }

    companion object {
        // True when [ref] has at least [depth] components, ends in [name] at that depth and shares [parent]'s prefix.
        @JvmStatic
        fun matchesPath(ref: AttributeRef, depth: Int, name: String, parent: AttributeRef?): Boolean {
            // A ref with fewer components than depth cannot reach this level.
            if (ref.depth < depth) {
                return false
            }
            var index = 0
            while (true) {
                // Components 0 to depth-2 must equal the parent's, and component depth-1 must
                // equal name. At depth 1 no parent component is read, so parent may be null; at
                // deeper levels it must be non-null.
                val last = depth - 1
                if (index >= last) {
                    return ref.getComponent(last) == name
                }
                if (ref.getComponent(index) != parent!!.getComponent(index)) {
                    return false
                }
                index++
            }
        }
    }
}
