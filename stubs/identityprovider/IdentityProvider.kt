/*
 * Stand-in for the identity provider (the OpenID Connect sign-in service the app's AuthModule
 * reaches through AppAuth), which can't be had here. It serves, on loopback only and over TLS:
 * the discovery document; the authorization endpoint, where the user of data/account.json is
 * signed in at once (as in a browser that holds their session) and the browser is sent to the
 * client's registered redirect URI with a one-time code and the state it was given; the token
 * endpoint, which exchanges that code (checking client, redirect URI and PKCE verifier) or a
 * refresh token it issued for an access token and ID token (RS256 JWTs carrying the user's claims
 * from the data file, the ID token the request's nonce); the key set; and the end-session
 * endpoint, which forgets the user's refresh tokens and sends the browser to the registered
 * post-logout URI.
 *
 * Its key and certificate (for 127.0.0.1) are made with the JDK's keytool. The app's JVM trusts it
 * through the settings -Djavax.net.ssl.trustStore=<IdentityProvider.trustStore>
 * -Djavax.net.ssl.trustStorePassword=changeit, and the app's issuer is pointed at it with the
 * setting -Dauth.issuer=<issuer> (read by AuthenticatorSetupFactory).
 */
package identityprovider

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class IdentityProvider(private val port: Int = 0, private val tokenLifetimeSeconds: Long = 3600) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    @Suppress("UNCHECKED_CAST")
    private val data = json.fromJson(read("account.json")) as Map<String, Any?>
    @Suppress("UNCHECKED_CAST")
    private val clients = (data["clients"] as List<Map<String, Any?>>).associateBy { it["clientId"] as String }
    @Suppress("UNCHECKED_CAST")
    private val users = data["users"] as List<Map<String, Any?>>

    /** What a code or refresh token was issued for. */
    private class Grant(val clientId: String, val redirectUri: String, val challenge: String?, val challengeMethod: String?,
                        val nonce: String?, val user: Map<String, Any?>)

    private val codes = ConcurrentHashMap<String, Grant>()
    private val refreshTokens = ConcurrentHashMap<String, Grant>()

    private lateinit var server: HttpsServer
    private val signingKey = keyStore.getKey("idp", PASSWORD) as PrivateKey
    private val publicKey = keyStore.getCertificate("idp").publicKey as RSAPublicKey

    /** False: a refresh is answered without a refresh token (the one sent stays valid), as some providers do. */
    var refreshTokenOnRefresh = true

    /** https://127.0.0.1:<port> once started: the value for the app's `auth.issuer` setting. */
    lateinit var issuer: String
        private set

    fun start(): IdentityProvider {
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASSWORD) }.keyManagers
        val ssl = SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
        server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.httpsConfigurator = HttpsConfigurator(ssl)
        issuer = "https://127.0.0.1:${server.address.port}"
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 400, mapOf("error" to "invalid_request", "error_description" to (e.message ?: e.toString())))
            }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trimEnd('/')
        val query = form(exchange.requestURI.rawQuery)
        val body = form(exchange.requestBody.readBytes().decodeToString())
        println("Identity provider: ${exchange.requestMethod} $path ${body["grant_type"].orEmpty()}")
        when (path) {
            "/.well-known/openid-configuration" -> reply(exchange, 200, mapOf(
                "issuer" to issuer,
                "authorization_endpoint" to "$issuer/authorize",
                "token_endpoint" to "$issuer/token",
                "end_session_endpoint" to "$issuer/endsession",
                "jwks_uri" to "$issuer/jwks",
                "response_types_supported" to listOf("code"),
                "subject_types_supported" to listOf("public"),
                "id_token_signing_alg_values_supported" to listOf("RS256"),
                "grant_types_supported" to listOf("authorization_code", "refresh_token"),
                "code_challenge_methods_supported" to listOf("S256", "plain"),
                "token_endpoint_auth_methods_supported" to listOf("none"),
            ))
            "/jwks" -> reply(exchange, 200, mapOf("keys" to listOf(mapOf("kty" to "RSA", "use" to "sig", "alg" to "RS256", "kid" to "idp",
                "n" to base64(publicKey.modulus.toByteArray().dropWhile { it == 0.toByte() }.toByteArray()),
                "e" to base64(publicKey.publicExponent.toByteArray())))))
            "/authorize" -> authorize(exchange, query)
            "/token" -> token(exchange, body)
            "/endsession" -> endSession(exchange, query)
            else -> reply(exchange, 404, mapOf("error" to "not_found"))
        }
    }

    private fun authorize(exchange: HttpExchange, query: Map<String, String>) {
        val client = clients[query["client_id"]]
        val redirectUri = query["redirect_uri"]
        // An unknown client or redirect URI gets an error page, never a redirect.
        if (client == null || redirectUri !in (client["redirectUris"] as List<*>)) {
            return reply(exchange, 400, mapOf("error" to "invalid_client"))
        }
        val answer = when {
            query["response_type"] != "code" -> mapOf("error" to "unsupported_response_type")
            query["code_challenge"] == null -> mapOf("error" to "invalid_request", "error_description" to "PKCE code_challenge missing")
            else -> {
                val code = UUID.randomUUID().toString()
                codes[code] = Grant(client["clientId"] as String, redirectUri!!, query["code_challenge"],
                    query["code_challenge_method"] ?: "plain", query["nonce"], users.first())
                mapOf("code" to code)
            }
        }
        val state = query["state"]?.let { mapOf("state" to it) } ?: emptyMap()
        redirect(exchange, redirectUri!!, answer + state)
    }

    private fun token(exchange: HttpExchange, body: Map<String, String>) {
        val grant = when (body["grant_type"]) {
            "authorization_code" -> codes.remove(body["code"] ?: "")?.takeIf { grant ->
                val verifier = body["code_verifier"] ?: ""
                val expected = if (grant.challengeMethod == "S256") base64(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())) else verifier
                grant.clientId == body["client_id"] && grant.redirectUri == body["redirect_uri"] && grant.challenge == expected
            }
            "refresh_token" -> refreshTokens[body["refresh_token"] ?: ""]?.takeIf { it.clientId == body["client_id"] }
            else -> return reply(exchange, 400, mapOf("error" to "unsupported_grant_type"))
        } ?: return reply(exchange, 400, mapOf("error" to "invalid_grant"))

        // The refresh token stays the same for the session (it is forgotten at end-session).
        val refreshToken = body["refresh_token"] ?: UUID.randomUUID().toString().also { refreshTokens[it] = grant }
        val now = System.currentTimeMillis() / 1000
        val user = grant.user
        @Suppress("UNCHECKED_CAST")
        val claims = user["claims"] as Map<String, Any?>
        val common = mapOf("iss" to issuer, "sub" to user["sub"], "iat" to now, "exp" to now + tokenLifetimeSeconds)
        val accessToken = jwt(common + claims + mapOf("aud" to "midedex-api", "client_id" to grant.clientId, "jti" to UUID.randomUUID().toString()))
        val idToken = jwt(common + mapOf("aud" to grant.clientId, "exp" to now + 3600) +
            (grant.nonce?.takeIf { body["grant_type"] == "authorization_code" }?.let { mapOf("nonce" to it) } ?: emptyMap()))
        val answer = mapOf("access_token" to accessToken, "token_type" to "Bearer", "expires_in" to tokenLifetimeSeconds,
            "refresh_token" to refreshToken, "id_token" to idToken)
        reply(exchange, 200, if (body["grant_type"] == "refresh_token" && !refreshTokenOnRefresh) answer - "refresh_token" else answer)
    }

    private fun endSession(exchange: HttpExchange, query: Map<String, String>) {
        val subject = query["id_token_hint"]?.split('.')?.getOrNull(1)
            ?.let { (json.fromJson(Base64.getUrlDecoder().decode(it).decodeToString()) as Map<*, *>)["sub"] }
        refreshTokens.values.removeIf { it.user["sub"] == subject }
        val target = query["post_logout_redirect_uri"]
        if (target != null && clients.values.any { target in (it["postLogoutRedirectUris"] as List<*>) }) {
            redirect(exchange, target, emptyMap())
        } else {
            reply(exchange, 200, mapOf("signedOut" to (subject != null)))
        }
    }

    private fun jwt(claims: Map<String, Any?>): String {
        val content = base64(json.toJson(mapOf("alg" to "RS256", "typ" to "JWT", "kid" to "idp")).toByteArray()) + "." +
            base64(json.toJson(claims).toByteArray())
        val signature = Signature.getInstance("SHA256withRSA").apply { initSign(signingKey); update(content.toByteArray()) }.sign()
        return content + "." + base64(signature)
    }

    private fun redirect(exchange: HttpExchange, target: String, parameters: Map<String, String>) {
        val query = parameters.entries.joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v, "UTF-8")}" }
        exchange.responseHeaders.add("Location", if (query.isEmpty()) target else "$target?$query")
        exchange.sendResponseHeaders(302, -1)
        exchange.close()
    }

    private fun reply(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = json.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.responseHeaders.add("Cache-Control", "no-store")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun base64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun form(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    /** A data file from the class path (stubs are copied there), else from stubs/identityprovider/data. */
    private fun read(file: String): String =
        IdentityProvider::class.java.getResourceAsStream("/identityprovider/data/$file")?.use { it.readBytes().decodeToString() }
            ?: File("stubs/identityprovider/data", file).readText()

    companion object {
        const val TRUST_STORE_PASSWORD = "changeit"
        private val PASSWORD = TRUST_STORE_PASSWORD.toCharArray()

        /** The key and certificate (for 127.0.0.1), made once per JVM (which keeps the trust store it first reads). */
        private val keyStore: KeyStore by lazy {
            val keys = File.createTempFile("identityprovider", ".p12").apply { delete(); deleteOnExit() }
            val keytool = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair",
                "-keystore", keys.path, "-storetype", "PKCS12", "-storepass", TRUST_STORE_PASSWORD, "-alias", "idp",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "7", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1")
                .redirectErrorStream(true).start()
            val output = keytool.inputStream.readBytes().decodeToString()
            check(keytool.waitFor() == 0) { "keytool: $output" }
            KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, PASSWORD) } }
        }

        /** A PKCS12 trust store (password [TRUST_STORE_PASSWORD]) holding the certificate. */
        val trustStore: File by lazy {
            val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("idp", keyStore.getCertificate("idp")) }
            File.createTempFile("identityprovider-trust", ".p12").apply { deleteOnExit(); outputStream().use { store.store(it, PASSWORD) } }
        }
    }
}

/** Runs the stand-in until stopped: `identityprovider.IdentityProviderKt [port]`. */
fun main(args: Array<String>) {
    val idp = IdentityProvider(args.firstOrNull()?.toInt() ?: 0).start()
    println("Identity provider stand-in on ${idp.issuer}; start the app with -Dauth.issuer=${idp.issuer} " +
        "-Djavax.net.ssl.trustStore=${IdentityProvider.trustStore} -Djavax.net.ssl.trustStorePassword=${IdentityProvider.TRUST_STORE_PASSWORD}")
}
