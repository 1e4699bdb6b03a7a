/*
 * Stand-in for the content service (endpoint discovery, content layout, titles, series, channels,
 * EPG, search, my list, progress, customer, PIN, TVOD, supported versions, time), which can't be
 * had here. It serves, on loopback only, the endpoints the app's Retrofit interfaces name, from the
 * small data files in contentservice/data (channel schedule pages under /schedule/{channelId}), and
 * keeps my-list, progress, PIN and rental changes for as long as it runs. As the service does, it serves the
 * customer's own data only to a bearer token, plays only what the customer rented or subscribes to, and takes
 * rentals only paid with a free rental voucher (it takes no other payment).
 * It also serves super cover pages, collection pages (data/collections.json) and channel logos (placeholder
 * art: one solid shape in the channel's colour), keeps likes, seen marks, favourite channels and titles
 * taken out of continue watching, and starts the companion socket stand-in (companion.CompanionServer).
 * Viaplay's signup page is a page whose link signs up: that activates Viaplay and leads the browser on to
 * https://www.tvapp.example/viaplay-activated, the address the app's onboarding web view waits for (as TV 2 Play's
 * provisioning page leads on to the app's redirect url).
 *
 * The app reaches it through endpoint discovery: start it, then give the app the setting
 * `-DendpointDiscovery.url=<discoveryUrl>` (read by EndpointDiscoveryApiDefinition). Every other
 * base URL comes from the scenarios.json/configuration it answers, as from the real service.
 */
package contentservice

import com.squareup.moshi.Moshi
import companion.CompanionServer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

class ContentServer(private val port: Int = 0) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private lateinit var server: HttpServer

    /** http://127.0.0.1:<port> once started. */
    lateinit var base: String
        private set

    /** The value for the app's `endpointDiscovery.url` setting. */
    val discoveryUrl: String get() = "$base/discovery/"

    private val resources = list("resources.json")
    private val titles = list("titles.json").associateBy { it["id"] as String }
    private val series = list("series.json").associateBy { it["seriesId"] as String }
    private val channels = list("channels.json")
    private val schedule = list("schedule.json")
    private val pages = list("pages.json")
    private val account = obj("account.json")
    private val collections = list("collections.json")

    /** The companion socket stand-in, named by the discovery (resource wss-2) while this server runs. */
    val companion = CompanionServer()

    // State kept while the server runs.
    val myList: MutableSet<String> = ConcurrentHashMap.newKeySet<String>().apply {
        @Suppress("UNCHECKED_CAST") addAll(account["myList"] as List<String>)
    }
    val progress = ConcurrentHashMap<String, Long>()
    val lastWatched = ConcurrentHashMap<String, Long>()
    val rented: MutableSet<String> = ConcurrentHashMap.newKeySet()

    init {
        // The customer's progress from before (seconds by title id), watched just now: continue watching from the start.
        (account["progress"] as Map<*, *>?)?.forEach { (id, seconds) ->
            progress[id as String] = (seconds as Number).toLong()
            lastWatched[id] = System.currentTimeMillis()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private val pinSettings = ConcurrentHashMap(account["pinSettings"] as Map<String, Any?>)
    /** The customer's free rental vouchers: none in the data, so a rental is refused unless a test's own call grants one. */
    @Volatile var vouchers = (account["freeRentalVoucherCount"] as Number).toInt()
    /** A free rental voucher covers a title up to this price. */
    private val voucherMaxPrice = (account["freeRentalVoucherMaxPrice"] as Number).toDouble()
    /** The customer's TV 2 Play consent, as last answered (PUT customer/consents/tv2play). */
    @Volatile var tv2PlayConsent = ((account["customerInfo"] as Map<*, *>)["customer"] as Map<*, *>)["tv2PlayConsent"] as Boolean?
    /** The customer's TV 2 Play account status (TV2PlayStatus's API strings); provisioning completes it. */
    @Volatile var tv2PlayStatus = "NeedsConnection"
    /** Whether the customer's Max is activated; opening Max's activation page activates it. */
    @Volatile var maxActivated = false
    /** The minimum app versions the service answers (GET supported-versions). */
    @Volatile var supportedVersions = account["supportedVersions"]
    /** Whether the customer's Viaplay is activated; signing up on Viaplay's signup page activates it. */
    @Volatile var viaplayActivated = false
    /** Thumb ratings (Like, Dislike) by content id, seen marks, favourite channel ids. */
    val ratings = ConcurrentHashMap<String, String>()
    val seen: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val favourites: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Titles taken out of continue watching, with the last-watched time they had then. */
    val excluded = ConcurrentHashMap<String, Long>()
    /** Titles whose external (partner) playback was reported. */
    val evteTixReports: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    fun start(): ContentServer {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        base = "http://127.0.0.1:${server.address.port}"
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: NotFound) {
                reply(exchange, 404, mapOf("message" to e.message))
            } catch (e: Unauthorized) {
                reply(exchange, 401, null)
            } catch (e: Refused) {
                // The service's error list (FormattedError), which the app reads from a 403.
                reply(exchange, 403, listOf(mapOf("errorId" to 403, "errorCode" to e.code, "errorMessage" to e.message,
                    "errorReference" to exchange.requestURI.path)))
            } catch (e: Exception) {
                reply(exchange, 400, mapOf("message" to (e.message ?: e.toString())))
            }
        }
        server.start()
        companion.start()
        return this
    }

    fun stop() {
        server.stop(0)
        companion.stop()
    }

    /** Whether the request being answered carries the customer's token: only then do titles, cards and pages carry the customer's own fields. */
    private val customerRequest = ThreadLocal.withInitial { false }

    private class NotFound(what: String) : Exception("Not found: $what")
    private class Unauthorized : Exception()
    private class Refused(val code: String, message: String) : Exception(message)

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath.trimEnd('/').ifEmpty { "/" }
        val query = parseQuery(exchange.requestURI.rawQuery)
        val body = exchange.requestBody.readBytes().decodeToString()
        val seg = path.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
        customerRequest.set(customerNumber(exchange) != null)
        // The customer's own data, PIN, rentals and play links answer only a signed-in customer.
        if ((seg.firstOrNull() in setOf("gateway", "pin", "tvod", "mylist", "progress", "continue-watching") || seg.size == 2 && seg[0] == "play") &&
            customerNumber(exchange) == null) throw Unauthorized()

        // TV 2 Play's provisioning page: it sends the browser straight on to the app's redirect url.
        if (seg == listOf("tv2play", "provisioning")) {
            val page = "<html><body><a id=\"done\" href=\"${query["redirectUrl"]}\">OK</a>" +
                "<script>location.href = document.getElementById('done').href</script></body></html>"
            send(exchange, "text/html; charset=utf-8", page.toByteArray())
            return
        }
        // Viaplay's sign-up page: its link signs the customer up, which activates Viaplay and sends the browser on to
        // the address the app's onboarding web view waits for.
        if (seg == listOf("viaplay", "signup")) {
            send(exchange, "text/html; charset=utf-8", "<html><body><a href=\"$base/viaplay/signup/done\">Aktiver Viaplay</a></body></html>".toByteArray())
            return
        }
        if (seg == listOf("viaplay", "signup", "done")) {
            viaplayActivated = true
            exchange.responseHeaders.add("Location", "https://www.tvapp.example/viaplay-activated")
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
            return
        }
        // A logo pack's images (<pack>_<variant> as Logo appends them to the pack's href, or <pack>/<file>):
        // placeholder art, one solid shape in the channel's colour (else a light one from the id, seen on dark tiles).
        if (seg.firstOrNull() == "logopack" && (seg.size == 3 || seg.size == 2 && '_' in seg[1])) {
            val (pack, file) = if (seg.size == 3) seg[1] to seg[2] else seg[1].substringBefore('_') to seg[1].substringAfter('_')
            val colour = channels.find { it["channelId"].toIdString() == pack }?.get("colorCode") as String?
                ?: "#%06X".format(pack.hashCode() and 0x7f7f7f or 0x808080)
            val (type, bytes) = logo(file, colour) ?: throw NotFound(path)
            send(exchange, type, bytes)
            return
        }
        // An image pack's picture (/images/<id>?width=&height=): placeholder art, one solid dark shade of the
        // pack's own hue at the size asked for (at most 1280 wide), so white text over it stays readable.
        if (seg.size == 2 && seg[0] == "images") {
            val width = (query["width"]?.toIntOrNull() ?: 640).coerceIn(1, 1280)
            val height = (query["height"]?.toIntOrNull() ?: width * 9 / 16).coerceIn(1, 1280)
            send(exchange, "image/png", png(width, height) {
                color = java.awt.Color.getHSBColor((seg[1].hashCode() * -0x61c88647 ushr 24) / 256f, 0.55f, 0.45f)
                fillRect(0, 0, width, height)
            })
            return
        }
        val answer: Any? = when {
            // Endpoint discovery: scenarios.json, then the configuration the scenario names.
            seg == listOf("discovery", "scenarios.json") ->
                mapOf("scenarios" to listOf(mapOf("scenarioName" to "prod", "discoverySchema" to "$base/discovery/prod.json")))
            seg == listOf("discovery", "prod.json") ->
                mapOf("resources" to resources.map { it + ("uriHost" to if (it["resourceId"] == "wss-2") companion.base else base) })

            seg == listOf("time") -> iso(Date())
            seg == listOf("supported-versions") -> supportedVersions

            // Content layout: the page list and each page with its swimlanes.
            seg == listOf("content-layout", "pages") -> pages.map { page ->
                mapOf("id" to page["id"], "name" to page["title"], "slug" to page["slug"], "order" to page["order"],
                    "link" to "$base/content-layout/pages/${page["slug"]}")
            }
            // A collection page by its slug (a collection link names both its link and its slug).
            seg.size == 3 && seg[0] == "content-layout" && seg[1] == "pages" && collections.any { it["slug"] == seg[2] } ->
                collectionPage(collectionOf(seg[2]), query)
            seg.size == 3 && seg[0] == "content-layout" && seg[1] == "pages" -> page(seg[2])

            // A live lane (onTvNow): the programmes on air now, cards with their channel for model 2.0, else titles.
            seg.size == 3 && seg[0] == "swimlanes" && pages.any { p -> (p["swimlanes"] as List<*>).any { (it as Map<*, *>)["id"] == seg[1] && it["onTvNow"] == true } } ->
                onTvNow(exchange.requestHeaders.getFirst("accept-model-version") == "2.0")

            // Swimlane contents, paged: page is 1-based, pageSize defaults to 30.
            seg.size == 3 && seg[0] == "swimlanes" -> {
                val ids = laneTitleIds(seg[1], customerNumber(exchange) != null)
                val items = paged(ids, query).map { titles.getValue(it) }
                when (seg[2]) {
                    // The lane link answers cards to clients asking for model version 2.0
                    // (getSwimlaneCards) and titles to the others (the phone's start page), as the
                    // service does.
                    "cards" -> if (exchange.requestHeaders.getFirst("accept-model-version") == "2.0") items.map(::card)
                        else items.map(::title)
                    "titles" -> items.map(::title)
                    else -> throw NotFound(path)
                }
            }

            // Titles, series, similar titles and the play links of a title.
            seg.size == 2 && seg[0] == "title" -> title(titleOf(seg[1]))
            seg.size == 3 && seg[0] == "client" && seg[1] == "series" -> series(seg[2])
            seg.size == 2 && seg[0] == "similar" -> {
                val genres = titleOf(seg[1])["genres"] as List<*>
                titles.values.filter { it["id"] != seg[1] && (it["genres"] as List<*>).any(genres::contains) }.map { title(it) }
            }
            // A channel's play link is /play/channel-{channelId}, a title's /play/{id}; a rental plays once rented, the
            // rest when the customer's subscription has it.
            seg.size == 2 && seg[0] == "play" -> (if (seg[1].startsWith("channel-")) seg[1].also { entitle(channelOf(it.removePrefix("channel-"))) }
                else titleOf(seg[1]).also(::entitle)["id"]).let { id ->
                mapOf("protocol" to "DASH", "manifestUrl" to "$base/play/$id/manifest.mpd",
                    "licenseUrl" to "$base/play/$id/license", "domain" to "127.0.0.1")
            }

            // My list: the list, and adding or removing a title through its wish link.
            seg == listOf("mylist") -> mapOf("titles" to myList.mapNotNull(titles::get).map(::title))
            seg.size == 3 && seg[0] == "mylist" && seg[1] == "titles" -> {
                titleOf(seg[2])
                when (method) {
                    "POST" -> myList.add(seg[2])
                    "DELETE" -> myList.remove(seg[2])
                    else -> throw NotFound(path)
                }
                null
            }

            // Progress posted by the player, and the titles that have some (continue watching).
            seg.size == 2 && seg[0] == "progress" && method == "POST" -> {
                titleOf(seg[1])
                progress[seg[1]] = (obj(body)["progressSeconds"] as Number).toLong()
                lastWatched[seg[1]] = System.currentTimeMillis()
                null
            }
            seg == listOf("continue-watching", "titles") -> continueWatching().map { title(titles.getValue(it)) }

            // Channels and the programme guide of a day (yyyy-MM-dd, Oslo time).
            seg == listOf("channel") -> channels.map { channel(it, if (query["includePrograms"] == "true") today() else null) }
            seg.size == 3 && seg[0] == "channel" && seg[2] == "details" -> channel(channelOf(seg[1]), today())
            seg.size == 4 && seg[0] == "channel" && seg[2] == "epg" ->
                programs(channelOf(seg[1])["channelId"] as Number, day(seg[3])).map { title(it.first, it.second) }
            seg.size == 4 && seg[0] == "content-search" && seg[1] == "channel" && seg[2] == "epggrid" -> {
                val date = if (seg[3] == "ontvnow") today() else day(seg[3])
                val wanted = query["channelIds"]?.split(',')?.map { it.trim() }?.toSet()
                channels.filter { wanted == null || it["channelId"].toIdString() in wanted }.map { ch ->
                    val all = programs(ch["channelId"] as Number, date)
                    val shown = if (seg[3] == "ontvnow") {
                        val now = System.currentTimeMillis()
                        val current = all.indexOfFirst { it.second.second.time > now }.coerceAtLeast(0)
                        val former = query["formerProgramCount"]?.toInt() ?: 0
                        val future = query["futureProgramCount"]?.toInt() ?: 1
                        all.subList((current - former).coerceAtLeast(0), (current + 1 + future).coerceAtMost(all.size))
                    } else all
                    mapOf("id" to ch["channelId"], "programs" to shown.map { (t, time) ->
                        mapOf("broadcastedTime" to iso(time.first), "broadcastedTimeEnd" to iso(time.second), "card" to card(t),
                            "isExternalCatchup" to false,
                            "_links" to mapOf("details" to mapOf("href" to "$base/title/${t["id"]}")))
                    })
                }
            }

            // A channel's broadcast schedule page (AbsoluteApi.getSchedulePage): one tab per day, today and the
            // next six, and the asked day's (`date`, yyyy-MM-dd, default today) programmes as timeslots.
            seg.size == 2 && seg[0] == "schedule" -> broadcastSchedule(channelOf(seg[1]), query["date"]?.let(::day) ?: today())

            // Search by term over names, descriptions and genres.
            seg == listOf("content-search", "search") -> search(query["term"]).map(::title)
            seg == listOf("content-search", "multisearch") -> mapOf(
                "id" to "search", "title" to "Søk", "slug" to "search", "lastUpdatedUtc" to iso(Date()), "experiments" to emptyList<Any>(),
                "swimlanes" to listOf(lane(mapOf("id" to "search:${query["term"].orEmpty()}", "name" to "Treff",
                    "type" to "Default", "style" to "Standard")))
            )

            // Customer, PIN and rentals.
            seg == listOf("gateway", "customer") -> (account["customerInfo"] as Map<*, *>).let { info ->
                info + ("customer" to (info["customer"] as Map<*, *>) + ("tv2PlayConsent" to tv2PlayConsent)) +
                    ("tv2Play" to mapOf("status" to tv2PlayStatus)) + ("viaplay" to viaplay()) +
                    ("max" to mapOf("isActivated" to maxActivated, "activationUrl" to "$base/hbomax/activate"))
            }
            // TV 2 Play: the consent answer, and the TV 2 Play account (found once provisioning has completed it, as
            // the partner-services page does, or once consent is given, as a TV 2 Play title's dialog asks).
            seg == listOf("gateway", "customer", "consents", "tv2play") && method == "PUT" -> {
                tv2PlayConsent = obj(body)["Tv2PlayConsent"] as Boolean
                null
            }
            seg == listOf("gateway", "contentprovider", "tv2play") ->
                if (tv2PlayConsent == true || tv2PlayStatus == "Completed") mapOf("status" to tv2PlayStatus) else throw NotFound(path)
            // TV 2 Play provisioning: the provisioning page (here straight back to the app's redirect), then
            // continuing it completes the TV 2 Play account.
            seg == listOf("gateway", "contentprovider", "tv2play", "continueProvisioningUrl") ->
                mapOf("url" to "$base/tv2play/provisioning?redirectUrl=" + URLEncoder.encode(query["redirectUrl"] ?: throw NotFound(path), "UTF-8"))
            seg == listOf("gateway", "contentprovider", "tv2play", "continueProvisioning") && method == "PUT" -> {
                tv2PlayStatus = "Completed"
                null
            }
            // Max: the activation page to load, and the page itself (opening it activates Max).
            seg == listOf("gateway", "contentProvider", "hboMax", "activationUrl") && method == "PUT" ->
                mapOf("isActivated" to maxActivated, "activationUrl" to "$base/hbomax/activate")
            seg == listOf("hbomax", "activate") -> {
                maxActivated = true
                mapOf("activated" to true)
            }
            seg == listOf("pin", "settings") -> HashMap(pinSettings)
            seg == listOf("pin", "validate") -> obj(body)["pin"] == pinSettings["purchasePin"]
            seg.size == 3 && seg[0] == "pin" && seg[1] == "settings" && method == "PUT" -> {
                val request = obj(body)
                val key = when (seg[2]) {
                    "purchasepin" -> "purchasePin"
                    "purchasepinactive" -> "purchasePinActive"
                    "parentpinactive" -> "parentPinActive"
                    else -> throw NotFound(path)
                }
                pinSettings[key] = request[key] ?: throw IllegalArgumentException("$key is missing")
                null
            }
            seg.size == 3 && seg[0] == "tvod" && seg[2] == "voucherinfo" ->
                mapOf("freeRentalVoucherCount" to vouchers, "validationStatus" to voucherStatus(rental(seg[1])), "validationMessage" to "")
            // A rental is paid with a free rental voucher that covers the title at the price the app shows; this
            // service takes no other payment.
            seg == listOf("tvod", "transaction") && method == "POST" -> {
                val payment = obj(body)
                val id = payment["assetId"].toIdString()
                val t = rental(id)
                if ((payment["assetPrice"] as Number).toDouble() != (t["price"] as Number).toDouble())
                    throw Refused("PriceChanged", "Prisen er endret.")
                if (payment["useFreeRentalVoucher"] != true || voucherStatus(t) != "VoucherAvailable")
                    throw Refused("PaymentFailed", "Betalingen ble ikke gjennomført.")
                vouchers--
                rented += id
                null
            }
            // The super cover page of a title or a series (ContentSearchApi, and titles' coverPage links), its
            // season's episodes (paged cards, each opening the episode's own super cover page), its related lane and the collections holding it.
            seg.size == 4 && seg[0] == "content-search" && seg[1] == "coverpage" && seg[2] == "super" -> superCoverPage(seg[3])
            seg.size == 4 && seg[0] == "coverpage" && seg[1] == "season" -> {
                val season = (series[seg[2]]?.get("seasons") as List<*>?)?.map { it as Map<*, *> }?.find { it["number"].toIdString() == seg[3] }
                    ?: throw NotFound(path)
                val episodes = (season["episodeIds"] as List<*>).map { titleOf(it as String) }
                val size = query["pageSize"]?.toInt() ?: 30
                val number = query["page"]?.toInt() ?: 1
                mapOf("items" to paged(episodes, query).map { pageCard(it, "OpenEpisodeCoverPage", "episodeCoverPage", it["id"]) + ("title" to it["name"]) }, "page" to number, "pageSize" to size,
                    "hasMorePages" to (number * size < episodes.size))
            }
            seg.size == 3 && seg[0] == "coverpage" && seg[1] == "related" -> related(seg[2]).map(::superCard)
            seg.size == 3 && seg[0] == "coverpage" && seg[1] == "collections" -> relatedIds(seg[2]).let { ids ->
                collections.filter { c -> (c["swimlanes"] as List<*>).any { (it as Map<*, *>)["titleIds"].let { t -> t is List<*> && t.any(ids::contains) } } }
                    .map(::collectionCard)
            }

            // A collection page, its genre filter and sort order in the query; its lanes (cards or titles, paged)
            // and its menu lanes (schedule menu items).
            seg.size == 2 && seg[0] == "collection" -> collectionPage(collectionOf(seg[1]), query)
            seg.size == 4 && seg[0] == "collection" && seg[2] == "lanes" -> {
                val lane = collectionLane(seg[1], seg[3])
                if (lane["onTvNow"] == true) onTvNow(exchange.requestHeaders.getFirst("accept-model-version") == "2.0")
                else {
                    @Suppress("UNCHECKED_CAST")
                    val shown = (lane["titleIds"] as List<String>).map(::titleOf)
                        .filter { t -> query["genre"].let { it == null || it in (t["genres"] as List<*>) } }
                        .let { all ->
                            when (query["sort"]) {
                                "name" -> all.sortedBy { (it["seriesName"] ?: it["name"]) as String }
                                "newest" -> all.sortedByDescending { it["broadcastedTime"] as String? }
                                else -> all
                            }
                        }
                    paged(shown, query).map { if (exchange.requestHeaders.getFirst("accept-model-version") == "2.0") card(it) else title(it) }
                }
            }
            seg.size == 4 && seg[0] == "collection" && seg[2] == "menu" ->
                (collectionLane(seg[1], seg[3])["menu"] as List<*>).map { it as Map<*, *> }.map { item ->
                    val link = item["channelId"]?.let { "$base/schedule/${it.toIdString()}" }
                        ?: "$base/content-search/assets/schedule?genres=${URLEncoder.encode(item["genre"] as String, "UTF-8")}"
                    mapOf("id" to item["id"], "name" to item["name"], "slug" to item["id"], "menuItemType" to "Schedule", "link" to link,
                        "targetPageShallow" to mapOf("displayName" to item["name"], "scheduleLink" to link))
                }

            // The schedule of programmes still to end today, on every channel, by genre (and term): one timeslot per start time.
            seg == listOf("content-search", "assets", "schedule") -> {
                val now = System.currentTimeMillis()
                val genres = query["genres"]?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
                val term = query["term"].orEmpty().lowercase(Locale.ROOT)
                val shown = channels.flatMap { programs(it["channelId"] as Number, today()) }.filter { (t, time) ->
                    (genres.isEmpty() || (t["genres"] as List<*>).any(genres::contains)) &&
                        (t["name"] as String).lowercase(Locale.ROOT).contains(term) &&
                        (query["linearEndGte"] != "now" || time.second.time >= now)
                }.sortedBy { it.second.first }
                val label = { d: Date -> SimpleDateFormat("HH:mm", Locale.ROOT).apply { timeZone = OSLO }.format(d) }
                mapOf("schedules" to emptyList<Any>(), "timeslots" to shown.groupBy { label(it.second.first) }.map { (start, slot) ->
                    mapOf("label" to start, "isLiveNow" to slot.any { now >= it.second.first.time && now < it.second.second.time },
                        "cards" to slot.map { card(it.first) })
                })
            }

            // The channel page's source (ContentSearchApi.channelDetails), and favourite channels kept through their myList link.
            seg.size == 4 && seg[0] == "content-search" && seg[1] == "channel" && seg[3] == "details" -> channel(channelOf(seg[2]), today())
            seg.size == 3 && seg[0] == "mylist" && seg[1] == "channels" -> {
                channelOf(seg[2])
                if (method == "DELETE") favourites.remove(seg[2]) else favourites.add(seg[2])
                null
            }

            // Likes (a like or dislike link: POST rates, DELETE clears), seen marks, continue-watching exclusion, partner playback reports.
            seg.size == 3 && seg[0] == "rating" -> {
                if (method == "DELETE") ratings.remove(seg[1]) else ratings[seg[1]] = seg[2]
                null
            }
            seg.size == 2 && seg[0] == "seen" -> {
                if (method == "DELETE") seen.remove(seg[1]) else seen.add(seg[1])
                null
            }
            seg.size == 3 && seg[0] == "continue-watching" && seg[1] == "exclude" && method == "POST" -> {
                titleOf(seg[2])
                excluded[seg[2]] = lastWatched[seg[2]] ?: 0L
                null
            }
            seg.size == 2 && seg[0] == "evtetix" && method == "POST" -> {
                titleOf(seg[1])
                evteTixReports += seg[1]
                null
            }

            // TV 2 Play consent (MidedexGatewayApi): asked for until the customer has consented; the answer is kept.
            seg == listOf("gateway", "contentprovider", "tv2Play", "shouldDisplayTv2Consent") -> mapOf("shouldDisplayTv2Consent" to (tv2PlayConsent != true))
            seg == listOf("gateway", "contentprovider", "tv2play", "consent") && method == "PUT" -> {
                tv2PlayConsent = obj(body)["Tv2PlayConsent"] as Boolean
                null
            }
            // Viaplay app hopping: the customer's activation (signing up on the signup page above activates it).
            seg == listOf("viaplay") -> viaplay()
            else -> throw NotFound(path)
        }
        reply(exchange, 200, answer)
    }

    /** The customer's Viaplay (part of the customer info too): its activation code, whether it is activated, the signup page. */
    private fun viaplay() = mapOf("activationCode" to "VP-" + ((account["customerInfo"] as Map<*, *>)["customer"] as Map<*, *>)["customerNumber"].toIdString(),
        "activated" to viaplayActivated, "signupUrl" to "$base/viaplay/signup")

    private fun reply(exchange: HttpExchange, status: Int, answer: Any?) {
        val bytes = if (answer == null) ByteArray(0) else json.toJson(whole(answer)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty() || exchange.requestMethod == "HEAD") -1 else bytes.size.toLong())
        if (bytes.isNotEmpty() && exchange.requestMethod != "HEAD") exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    /** JSON numbers read from the data files come back as doubles; whole ones are written as integers. */
    private fun whole(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0 && !value.isInfinite()) value.toLong() else value
        is Map<*, *> -> value.mapValues { whole(it.value) }
        is List<*> -> value.map(::whole)
        else -> value
    }

    private fun page(slug: String): Map<String, Any?> {
        val page = pages.find { it["slug"] == slug } ?: throw NotFound("page $slug")
        return mapOf("id" to page["id"], "title" to page["title"], "slug" to slug, "description" to page["description"],
            "lastUpdatedUtc" to iso(Date()), "experiments" to emptyList<Any>(),
            "swimlanes" to (page["swimlanes"] as List<*>).map { lane(it as Map<*, *>) })
    }

    private fun lane(lane: Map<*, *>) = mapOf("id" to lane["id"], "name" to lane["name"], "type" to lane["type"],
        "style" to lane["style"], "lastUpdatedUtc" to iso(Date()), "supportsPaging" to true, "minItemsForShowMore" to 10,
        "link" to "$base/swimlanes/${lane["id"]}/cards")

    /** The titles of lane [id]; the customer's own lanes (my list, continue watching) are empty to a caller not [signedIn]. */
    private fun laneTitleIds(id: String, signedIn: Boolean): List<String> {
        if (id.startsWith("search:")) return search(id.removePrefix("search:")).map { it["id"] as String }
        val lane = pages.flatMap { it["swimlanes"] as List<*> }.map { it as Map<*, *> }.find { it["id"] == id }
            ?: throw NotFound("swimlane $id")
        @Suppress("UNCHECKED_CAST")
        return when {
            lane["myList"] == true -> if (signedIn) myList.toList() else emptyList()
            lane["continueWatching"] == true -> if (signedIn) continueWatching() else emptyList()
            else -> lane["titleIds"] as List<String>
        }
    }

    private fun continueWatching() = progress.keys.filter { (lastWatched[it] ?: 0L) > (excluded[it] ?: -1L) }.sortedByDescending { lastWatched[it] ?: 0L }

    /**
     * The customer number of the request's bearer token, or null without a well-formed one: a JWT whose payload
     * (URL-safe Base64 JSON, as TokenDecoder reads it) names the customer and has not expired.
     */
    private fun customerNumber(exchange: HttpExchange): String? = runCatching {
        val token = exchange.requestHeaders.getFirst("Authorization")!!.takeIf { it.startsWith("Bearer ") }!!.removePrefix("Bearer ")
        val sections = token.split('.')
        require(sections.size == 3)
        @Suppress("UNCHECKED_CAST")
        val claims = json.fromJson(Base64.getUrlDecoder().decode(sections[1]).decodeToString()) as Map<String, Any?>
        (claims["exp"] as Number?)?.let { require(it.toLong() * 1000 > System.currentTimeMillis()) }
        claims.getValue("http://midedex.no/claims/customernumber/1")!!.toIdString()
    }.getOrNull()

    /** Whether the customer's subscription gives access to its content. */
    private fun subscribed() =
        (((account["customerInfo"] as Map<*, *>)["customer"] as Map<*, *>)["subscription"] as Map<*, *>)["grantsContentAccess"] == true

    /** Refuses to play [item], a title or channel, unless the customer rented it (TVOD) or the subscription has it. */
    private fun entitle(item: Map<String, Any?>) {
        if (item["titleType"] == "TVOD") {
            if (item["id"] !in rented) throw Refused("NotRented", "Du har ikke leid denne tittelen.")
        } else if (item["subscription"] != true || !subscribed()) throw Refused("NotInSubscription", "Dette er ikke med i abonnementet ditt.")
    }

    /** A title that can be rented (TVOD). */
    private fun rental(id: String) = titleOf(id).also { if (it["titleType"] != "TVOD") throw Refused("NotForRent", "Tittelen kan ikke leies.") }

    private fun voucherStatus(t: Map<String, Any?>) = when {
        vouchers == 0 -> "NoVouchers"
        (t["price"] as Number).toDouble() > voucherMaxPrice -> "TooHighPrice"
        else -> "VoucherAvailable"
    }

    private fun <T> paged(items: List<T>, query: Map<String, String>): List<T> {
        val size = query["pageSize"]?.toInt() ?: 30
        val number = query["page"]?.toInt() ?: 1
        require(size > 0 && number > 0) { "page and pageSize start at 1" }
        return items.drop((number - 1) * size).take(size)
    }

    private fun search(term: String?): List<Map<String, Any?>> {
        val words = term.orEmpty().lowercase(Locale.ROOT).split(' ').filter { it.isNotBlank() }
        if (words.isEmpty()) return emptyList()
        return titles.values.filter { t ->
            val text = listOf(t["name"], t["originalTitle"], t["seriesName"], t["description"], t["genres"]).joinToString(" ").lowercase(Locale.ROOT)
            words.all { it in text }
        }
    }

    private fun titleOf(id: String) = titles[id] ?: throw NotFound("title $id")

    private fun channelOf(id: String) = channels.find { it["channelId"].toIdString() == id } ?: throw NotFound("channel $id")

    private fun title(t: Map<String, Any?>, time: Pair<Date, Date>? = null): Map<String, Any?> {
        val id = t["id"] as String
        val seconds = progress[id]
        val duration = (t["duration"] as Number).toLong()
        val links = mutableMapOf<String, Any?>(
            "details" to link("$base/title/$id"), "wish" to link("$base/mylist/titles/$id"),
            "progress" to link("$base/progress/$id"), "playDash" to link("$base/play/$id"),
            "similar" to link("$base/similar/$id"), "rent" to link("$base/tvod/transaction"),
        )
        t["seriesId"]?.let { links["series"] = link("$base/client/series/$it") }
        links["coverPage"] = link(coverPageUrl(t))
        links["like"] = link("$base/rating/${t["seriesId"] ?: id}/Like")
        links["excludeFromContinueWatching"] = link("$base/continue-watching/exclude/$id")
        if (t["evteTixLinks"] != null) links["evteTix"] = link("$base/evtetix/$id")
        val channel = t["channelId"]?.let { c -> channels.find { it["channelId"] == c } }
        return t + mapOf(
            "imagePackUri" to "$base${t["imagePackUri"]}",
            "broadcastedTime" to (time?.first?.let(::iso) ?: t["broadcastedTime"] ?: iso(Date(0))),
            "broadcastedTimeEnd" to time?.second?.let(::iso),
            "originChannel" to channel?.let { originChannel(it) },
            "_links" to links,
        ) + if (!customerRequest.get()) emptyMap() else mapOf(
            "isInWishList" to (id in myList),
            "progressSeconds" to seconds,
            "progressPercent" to seconds?.let { it.toDouble() / duration },
            "lastWatched" to lastWatched[id]?.let { iso(Date(it)) },
            // true while rented; false would mean rented before (Title.hasBeenRented), null never rented.
            "rentedActive" to if (t["titleType"] == "TVOD" && id in rented) true else null,
        )
    }

    /** A title's card; an episode's names its series (as Title.displayName does), a season's episode list names the episode. */
    private fun card(t: Map<String, Any?>): Map<String, Any?> {
        val id = t["id"] as String
        return mapOf("id" to id, "title" to (t["seriesName"] ?: t["name"]), "image" to "$base${t["imagePackUri"]}", "description" to t["description"],
            "behaviors" to listOf(mapOf("target" to "OpenCoverPage")), "states" to listOf(mapOf("value" to "Default")),
            "subtitles" to listOf(mapOf("text" to (t["genres"] as List<*>).joinToString(", "))),
            "tracking" to mapOf("elementId" to id, "elementName" to t["name"]),
            "userData" to mapOf("isInMyList" to (customerRequest.get() && id in myList), "progressRatio" to progress[id]?.takeIf { customerRequest.get() }?.let { it.toDouble() / (t["duration"] as Number).toDouble() }),
            "_links" to mapOf("details" to link("$base/title/$id"), "coverPage" to link("$base/title/$id"),
                "myList" to link("$base/mylist/titles/$id"))
        )
    }

    private fun series(id: String): Map<String, Any?> {
        val s = series[id] ?: throw NotFound("series $id")
        val seasons = (s["seasons"] as List<*>).map { it as Map<*, *> }
        val progress = if (customerRequest.get()) progress else emptyMap()
        return mapOf("seriesId" to id, "name" to s["name"], "image" to "$base${s["image"]}", "description" to s["description"],
            "actors" to s["actors"], "episodeCount" to seasons.sumOf { (it["episodeIds"] as List<*>).size },
            // The first episode not yet watched to 90 %.
            "watchNext" to seasons.flatMap { season -> (season["episodeIds"] as List<*>).map { season["number"] to titleOf(it as String) } }
                .firstOrNull { (_, t) -> (progress[t["id"]] ?: 0L) < (t["duration"] as Number).toLong() * 9 / 10 }
                ?.let { (number, t) ->
                    mapOf("season" to number, "episode" to t["episode"], "duration" to t["duration"], "detailsUrl" to "$base/title/${t["id"]}",
                        "progressPercent" to progress[t["id"]]?.let { it.toDouble() / (t["duration"] as Number).toDouble() })
                },
            "seasons" to seasons.map { season ->
                mapOf("number" to season["number"], "name" to season["name"], "image" to "$base${season["image"]}",
                    "description" to "", "episodes" to (season["episodeIds"] as List<*>).map { title(titleOf(it as String)) })
            })
    }

    private fun channel(c: Map<String, Any?>, day: Date?): Map<String, Any?> {
        val id = c["channelId"].toIdString()
        return c + mapOf("isFavorite" to (id in favourites), "isExternal" to false,
            "tracking" to mapOf("elementId" to id, "elementName" to c["serviceName"]),
            "_links" to mapOf("details" to link("$base/channel/$id/details"), "logopack" to link("$base/logopack/$id"),
                "playDash" to link("$base/play/channel-$id")),
            "programs" to (day?.let { programs(c["channelId"] as Number, it).map { (t, time) -> title(t, time) } } ?: emptyList()))
    }

    /** Day tabs (I dag, I morgen, weekday; "15. des") linking to the same page per day, and one timeslot per programme. */
    private fun broadcastSchedule(c: Map<String, Any?>, shown: Date): Map<String, Any?> {
        val id = c["channelId"].toIdString()
        val now = System.currentTimeMillis()
        val norwegian = Locale("no")
        val days = (0..6).map { offset -> Calendar.getInstance(OSLO).apply { time = today(); add(Calendar.DAY_OF_YEAR, offset) }.time }
        fun format(pattern: String, date: Date) = SimpleDateFormat(pattern, norwegian).apply { timeZone = OSLO }.format(date)
        return mapOf(
            "schedules" to days.mapIndexed { offset, date ->
                val key = format("yyyy-MM-dd", date)
                mapOf("dayLabel" to when (offset) { 0 -> "I dag"; 1 -> "I morgen"; else -> format("EEEE", date).replaceFirstChar { it.titlecase(norwegian) } },
                    "dateLabel" to format("d. MMM", date),
                    "dateUtc" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date),
                    "link" to link("$base/schedule/$id?date=$key"),
                    "selected" to (key == format("yyyy-MM-dd", shown)))
            },
            "timeslots" to programs(c["channelId"] as Number, shown).map { (t, time) ->
                mapOf("label" to format("HH:mm", time.first), "isLiveNow" to (now >= time.first.time && now < time.second.time),
                    "cards" to listOf(card(t)))
            },
        )
    }

    private fun originChannel(c: Map<String, Any?>) = mapOf("channelId" to c["channelId"], "stbId" to c["stbId"],
        "serviceName" to c["serviceName"], "baseName" to c["serviceName"],
        "logoUrl" to "$base/logopack/${c["channelId"].toIdString()}/logo.png",
        "logoUrlSvg" to "$base/logopack/${c["channelId"].toIdString()}/logo.svg",
        "logoUrlSvgSquare" to "$base/logopack/${c["channelId"].toIdString()}/logo-square.svg",
        "_links" to mapOf("logopack" to link("$base/logopack/${c["channelId"].toIdString()}")))

    /** A title's super cover page: its series' page for an episode, its own for the others. */
    private fun coverPageUrl(t: Map<String, Any?>) = "$base/content-search/coverpage/super/${t["seriesId"] ?: t["id"]}"

    /** The titles a super cover page (title or series [id]) stands for. */
    private fun relatedIds(id: String): List<String> =
        series[id]?.let { s -> (s["seasons"] as List<*>).flatMap { (it as Map<*, *>)["episodeIds"] as List<*> }.map { it as String } }
            ?: listOf(titleOf(id)["id"] as String)

    /** Titles sharing a genre with [id]'s, one per series, [id]'s own left out. */
    private fun related(id: String): List<Map<String, Any?>> {
        val own = relatedIds(id)
        val genres = own.flatMap { titleOf(it)["genres"] as List<*> }.toSet()
        return titles.values.filter { it["id"] !in own && (it["genres"] as List<*>).any(genres::contains) }.distinctBy { it["seriesId"] ?: it["id"] }
    }

    /** A card opening the title's super cover page. */
    private fun superCard(t: Map<String, Any?>): Map<String, Any?> = pageCard(t, "OpenSyleLiaPage", "syleLiaPage", t["seriesId"] ?: t["id"]) +
        ("subtitles" to listOf(mapOf("value" to (t["genres"] as List<*>).joinToString(", "))))

    /** [t]'s card with behaviour [target], its links holding [rel]: the super cover page of [id]. */
    private fun pageCard(t: Map<String, Any?>, target: String, rel: String, id: Any?): Map<String, Any?> = card(t).let { card ->
        card + mapOf("behaviors" to listOf(mapOf("target" to target)),
            "_links" to (card["_links"] as Map<*, *>) + (rel to mapOf("href" to "$base/content-search/coverpage/super/$id", "id" to id)))
    }

    private fun collectionOf(slug: String) = collections.find { it["slug"] == slug } ?: throw NotFound("collection $slug")

    private fun collectionLane(slug: String, id: String) =
        (collectionOf(slug)["swimlanes"] as List<*>).map { it as Map<*, *> }.find { it["id"] == id } ?: throw NotFound("swimlane $id")

    /** A card opening a collection page. */
    private fun collectionCard(c: Map<String, Any?>) = mapOf("id" to c["id"], "title" to c["title"], "image" to "$base/logopack/${c["id"]}/logo.png",
        "description" to c["description"], "behaviors" to listOf(mapOf("target" to "OpenCollection")), "states" to listOf(mapOf("value" to "Default")),
        "subtitles" to listOf(mapOf("value" to c["description"])), "tracking" to mapOf("elementId" to c["id"], "elementName" to c["title"]),
        "_links" to mapOf("collectionLink" to mapOf("pageId" to c["id"], "name" to c["title"], "slug" to c["slug"], "link" to "$base/collection/${c["slug"]}")))

    /** A collection page with the genre filter and sort order of [query] applied to its lanes; each filter and sort option links to the page with it. */
    private fun collectionPage(c: Map<String, Any?>, query: Map<String, String>): Map<String, Any?> {
        val url = { genre: String?, sort: String? ->
            "$base/collection/${c["slug"]}" + listOfNotNull(genre?.let { "genre=$it" }, sort?.let { "sort=$it" }).joinToString("&").let { if (it.isEmpty()) "" else "?$it" }
        }
        val sorts = (c["sorts"] as List<*>).map { it as Map<*, *> }
        val sort = query["sort"] ?: sorts.first()["sort"] as String
        return mapOf("id" to c["id"], "title" to c["title"], "slug" to c["slug"], "description" to c["description"],
            "lastUpdatedUtc" to iso(Date()), "experiments" to emptyList<Any>(),
            "filterMenus" to (c["filters"] as List<*>).map { it as Map<*, *> }.map { f ->
                mapOf("title" to f["title"], "isDefaultSelected" to (f["genre"] == query["genre"]), "link" to url(f["genre"] as String?, sort))
            },
            "sortMenus" to sorts.map { o -> mapOf("title" to o["title"], "isDefaultSelected" to (o["sort"] == sort), "link" to url(query["genre"], o["sort"] as String)) },
            "swimlanes" to (c["swimlanes"] as List<*>).map { it as Map<*, *> }.map { lane ->
                val kind = if (lane["menu"] != null) "menu" else "lanes"
                lane(lane) + mapOf("minItemsForShowMore" to lane["minItemsForShowMore"],
                    "link" to url(query["genre"], sort).replaceFirst("/collection/${c["slug"]}", "/collection/${c["slug"]}/$kind/${lane["id"]}"))
            })
    }

    /**
     * Each channel's programme on air now (else its next today, else its last): cards with their channel (a myList
     * link keeps it a favourite), or titles.
     */
    private fun onTvNow(cards: Boolean): List<Map<String, Any?>> {
        val now = System.currentTimeMillis()
        return channels.mapNotNull { ch ->
            val id = ch["channelId"].toIdString()
            val day = programs(ch["channelId"] as Number, today())
            (day.find { now < it.second.second.time } ?: day.lastOrNull())?.let { (t, time) ->
                if (!cards) title(t, time)
                else card(t) + mapOf("behaviors" to listOf(mapOf("target" to "PlayChannel")), "states" to listOf(mapOf("value" to "Live")),
                    "channel" to mapOf("id" to ch["channelId"], "link" to "$base/channel/$id/details"),
                    "logos" to listOf(mapOf("href" to "$base/logopack/$id/logo.png", "name" to ch["serviceName"])),
                    "userData" to mapOf("isInMyList" to (customerRequest.get() && id in favourites)),
                    "_links" to mapOf("channel" to link("$base/channel/$id/details"), "details" to link("$base/title/${t["id"]}"),
                        "myList" to link("$base/mylist/channels/$id")))
            }
        }
    }

    /** A super cover page (DTOSyleLiaPage) of a series or a title, from its data. */
    private fun superCoverPage(id: String): Map<String, Any?> {
        val s = series[id]
        val t = titleOf(relatedIds(id).first())
        val name = (s?.get("name") ?: t["name"]) as String
        val image = "$base${s?.get("image") ?: t["imagePackUri"]}"
        val genres = relatedIds(id).flatMap { titleOf(it)["genres"] as List<*> }.distinct().map { it.toString() }
        val tracking = mapOf("elementId" to id, "elementName" to name)
        val logo = mapOf("href" to "$base/logopack/strim/logo.png", "name" to "Strim")
        val channel = t["channelId"]?.toIdString()
        val external = t["evteTixLinks"] as Map<*, *>?
        // The way to watch: the partner's app, the channel, a rental, or playing it (what the customer may watch the app checks).
        val behavior = when {
            external != null -> "PlayExternalAsset"
            channel != null -> "PlayChannel"
            t["titleType"] == "TVOD" && t["id"] !in rented -> "RentAsset"
            else -> "PlayAsset"
        }
        val variant = mapOf("behavior" to behavior, "defaultSelected" to true, "state" to if (t["subscription"] == true || behavior == "RentAsset") "Default" else "NoAccess",
            "title" to (external?.get("displayName") ?: channel?.let { c -> channels.find { it["channelId"].toIdString() == c }?.get("serviceName") } ?: "Strim"),
            "subtitle" to if (s != null) "S${t["season"].toIdString()} E${t["episode"].toIdString()}" else null, "episodeTitle" to if (s != null) t["description"] else null,
            "rentalPrice" to t["price"]?.let { "${(it as Number).toInt()} kr" },
            "logo" to if (external != null) mapOf("href" to "$base/logopack/${external["providerId"]}/logo.png", "name" to external["displayName"]) else logo,
            "tracking" to mapOf("elementId" to t["id"], "elementName" to t["name"]),
            "_links" to listOfNotNull("details" to link("$base/title/${t["id"]}"), channel?.let { "channel" to link("$base/channel/$it/details") },
                external?.let { "evteTix" to it }, external?.let { "reportEvteTix" to link("$base/evtetix/${t["id"]}") }).toMap())
        val lane = { laneId: String, laneName: String, href: String ->
            mapOf("id" to laneId, "name" to laneName, "type" to "Default", "style" to "Standard", "lastUpdatedUtc" to iso(Date()), "link" to href)
        }
        val sections = listOfNotNull(
            mapOf("id" to "providers", "providerVariants" to mapOf("title" to "Se på", "variants" to listOf(variant))),
            s?.let {
                mapOf("id" to "seasons", "sequentialSeries" to mapOf("name" to name, "seasons" to (it["seasons"] as List<*>).mapIndexed { i, season ->
                    season as Map<*, *>
                    mapOf("defaultSelected" to (i == 0), "defaultSelectedEpisodeIndex" to 0, "episodeCount" to (season["episodeIds"] as List<*>).size,
                        "label" to season["name"], "seasonNo" to season["number"], "link" to "$base/coverpage/season/$id/${season["number"].toIdString()}")
                }))
            },
            mapOf("id" to "about", "extendedMetadata" to mapOf(
                "description" to mapOf("label" to "Om", "values" to listOf(s?.get("description") ?: t["description"])),
                "descriptiveMetadata" to listOfNotNull(mapOf("label" to "Sjanger", "values" to genres),
                    (s?.get("actors") as List<*>?)?.let { mapOf("label" to "Skuespillere", "values" to it) }),
                "technicalMetadata" to listOf(mapOf("label" to "Lengde", "values" to listOf("${(t["duration"] as Number).toInt() / 60} min"))))),
            mapOf("id" to "related", "swimlane" to lane("related-$id", "Mer som dette", "$base/coverpage/related/$id")),
            mapOf("id" to "collections", "swimlane" to lane("collections-$id", "Samlinger", "$base/coverpage/collections/$id")),
        )
        val content = mapOf(
            "images" to mapOf("backdropImage" to link(image), "posterImage" to link(image)),
            "metadata" to mapOf("title" to name, "description" to (s?.get("description") ?: t["description"]), "ageLimit" to t["ageLimit"],
                "durationInSeconds" to if (s == null) t["duration"] else null, "productionYear" to t["productionYear"],
                "subtitle" to genres.joinToString(", "), "extendedMetadata" to listOf(mapOf("label" to "Sjanger", "values" to genres)), "trailers" to emptyList<Any>()),
            "primaryButtonText" to when (behavior) { "RentAsset" -> "Lei"; "PlayExternalAsset" -> "Se hos ${variant["title"]}"; else -> "Spill av" },
            "providerLogos" to listOf(variant["logo"]), "defaultProviderVariant" to variant, "sections" to sections, "tracking" to tracking,
            "userData" to mapOf("isInMyList" to (customerRequest.get() && relatedIds(id).any(myList::contains)),
                "thumbRating" to (ratings[id]?.takeIf { customerRequest.get() } ?: "Undefined")),
            "_links" to mapOf("details" to link("$base/title/${t["id"]}"), "myList" to link("$base/mylist/titles/${t["id"]}"),
                "like" to link("$base/rating/$id/Like"), "dislike" to link("$base/rating/$id/Dislike"), "seen" to link("$base/seen/$id")))
        return mapOf("id" to id, (if (s != null) "series" else "singleProgramOrMovie") to content)
    }

    /** A logo pack image ([file] as Logo names them): one solid shape in [colour], SVG or a small PNG. */
    private fun logo(file: String, colour: String): Pair<String, ByteArray>? {
        val square = file.startsWith("logo-square") || file.startsWith("color-icon")
        return when {
            file.endsWith(".svg") -> "image/svg+xml" to ("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 64 64\">" +
                (if (square) "<rect width=\"64\" height=\"64\"" else "<circle cx=\"32\" cy=\"32\" r=\"32\"") + " fill=\"$colour\"/></svg>").toByteArray()
            file.endsWith(".png") -> "image/png" to png(64, 64) {
                color = java.awt.Color.decode(colour)
                if (square) fillRect(0, 0, 64, 64) else fillOval(0, 0, 64, 64)
            }
            else -> null
        }
    }

    /** A PNG of [width] x [height] pixels, transparent where [draw] paints nothing. */
    private fun png(width: Int, height: Int, draw: java.awt.Graphics2D.() -> Unit): ByteArray = ByteArrayOutputStream().also { out ->
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply { draw(); dispose() }
        ImageIO.write(image, "png", out)
    }.toByteArray()

    /** Answers 200 with [bytes] of content [type]. */
    private fun send(exchange: HttpExchange, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The channel's programmes on [day] (midnight, Oslo time), each with its start and end. */
    private fun programs(channelId: Number, day: Date): List<Pair<Map<String, Any?>, Pair<Date, Date>>> =
        schedule.filter { (it["channelId"] as Number).toInt() == channelId.toInt() }.map { slot ->
            val (hours, minutes) = (slot["start"] as String).split(':').map(String::toInt)
            val start = Date(day.time + (hours * 60L + minutes) * 60_000L)
            titleOf(slot["titleId"] as String) to (start to Date(start.time + (slot["minutes"] as Number).toLong() * 60_000L))
        }.sortedBy { it.second.first }

    private fun today(): Date = Calendar.getInstance(OSLO).apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    private fun day(text: String): Date = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).apply { timeZone = OSLO; isLenient = false }
        .runCatching { parse(text) }.getOrNull() ?: throw NotFound("date $text")

    private fun link(href: String) = mapOf("href" to href)

    private fun iso(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private fun Any?.toIdString() = (this as? Number)?.toLong()?.toString() ?: this.toString()

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    @Suppress("UNCHECKED_CAST")
    private fun obj(text: String) = json.fromJson(if (text.endsWith(".json")) read(text) else text) as Map<String, Any?>

    @Suppress("UNCHECKED_CAST")
    private fun list(file: String) = json.fromJson(read(file)) as List<Map<String, Any?>>

    /** A data file from the folder the `contentservice.data` setting names, else from the class path (stubs are copied there). */
    private fun read(file: String): String = System.getProperty("contentservice.data")?.let { File(it, file).readText() }
        ?: ContentServer::class.java.getResourceAsStream("/contentservice/data/$file")?.use { it.readBytes().decodeToString() }
        ?: File("stubs/contentservice/data", file).readText()

    companion object {
        private val OSLO: TimeZone = TimeZone.getTimeZone("Europe/Oslo")
    }
}

/** Runs the stand-in until stopped: `contentservice.ContentServerKt [port]`. */
fun main(args: Array<String>) {
    val server = ContentServer(args.firstOrNull()?.toInt() ?: 0).start()
    println("Content service stand-in on ${server.base}; start the app with -DendpointDiscovery.url=${server.discoveryUrl}")
}
