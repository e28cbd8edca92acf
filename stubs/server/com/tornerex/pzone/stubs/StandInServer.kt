// Stand-in for the vendor's outside services, on one local JDK HttpServer (127.0.0.1, free port):
// the licence portal (always refuses), the Telegram Bot API, the remote-config document, the APK
// files it names, and the speed-test download.
package com.tornerex.pzone.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StandInServer {

    data class RecordedRequest(val contentType: String?, val body: String, val path: String)

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val telegram = CopyOnWriteArrayList<Pair<String, String>>()
    private val licence = CopyOnWriteArrayList<RecordedRequest>()

    @Volatile
    var esFilesApkMissing: Boolean = false

    val apkBytes: ByteArray = ByteArray(2048) { it.toByte() }
    val telegramMessages: List<Pair<String, String>> get() = telegram.toList()
    val licenceRequests: List<RecordedRequest> get() = licence.toList()
    val port: Int get() = checkNotNull(server) { "StandInServer not started" }.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"

    fun start(): StandInServer = apply {
        check(server == null) { "StandInServer already started" }
        val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                System.err.println("stand-in server: ${exchange.requestURI}: $e")
            } finally {
                exchange.close()
            }
        }
        http.setExecutor(pool)
        http.start()
        server = http
        executor = pool
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    fun applySettings() {
        System.setProperty("pzone.licenceBaseUrl", baseUrl)
        System.setProperty("pzone.telegramApiBase", baseUrl)
        System.setProperty("pzone.remoteConfigUrl", "$baseUrl/remote-config")
        System.setProperty("pzone.speedTestUrl", "$baseUrl/speedtest?bytes=1000000")
    }

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod.uppercase()
        val path = exchange.requestURI.path
        val query = parseQuery(exchange.requestURI.rawQuery)
        when {
            method == "POST" && path == "/lic7/license/chmod7" -> {
                val body = exchange.requestBody.readBytes().toString(Charsets.ISO_8859_1)
                licence += RecordedRequest(exchange.requestHeaders.getFirst("Content-Type"), body, path)
                send(exchange, 403, "application/json", LICENCE_REFUSAL.toByteArray())
            }
            // Any token after /bot is accepted, and parameters are read only from the query while
            // the body is drained unread; the Telegram Bot API also reads them from a form or JSON
            // body and answers an invalid token with 401.
            method == "POST" && path.startsWith("/bot") && path.endsWith("/sendMessage") -> {
                exchange.requestBody.readBytes()
                val chatId = query["chat_id"].orEmpty()
                val text = query["text"].orEmpty()
                telegram += chatId to text
                println("telegram sendMessage chat_id=$chatId text=$text")
                // The reply carries only ok, whereas the Telegram Bot API also returns the sent
                // message under result.
                send(exchange, 200, "application/json", """{"ok":true}""".toByteArray())
            }
            method == "GET" && path == "/remote-config" -> {
                val version = """{"latestApkUrl":"$baseUrl/files/TornerexPlayer.apk","versionCode":2,""" +
                    """"versionName":"2.0","apkEsFiles":"$baseUrl/files/EsFiles.apk"}"""
                send(exchange, 200, "application/json", """{"remote_version":${jsonString(version)}}""".toByteArray())
            }
            method == "GET" && (path == "/files/TornerexPlayer.apk" || path == "/files/EsFiles.apk") ->
                if (path.endsWith("EsFiles.apk") && esFilesApkMissing) notFound(exchange)
                else send(exchange, 200, "application/vnd.android.package-archive", apkBytes)
            method == "GET" && path == "/speedtest" -> {
                val size = (query["bytes"]?.toLongOrNull() ?: 1_000_000L).coerceIn(0L, 50_000_000L)
                exchange.responseHeaders.set("Content-Type", "application/octet-stream")
                exchange.sendResponseHeaders(200, if (size == 0L) -1 else size)
                val chunk = ByteArray(64 * 1024) { it.toByte() }
                exchange.responseBody.use { out ->
                    var left = size
                    while (left > 0) {
                        val n = minOf(left, chunk.size.toLong()).toInt()
                        out.write(chunk, 0, n)
                        left -= n
                    }
                }
            }
            else -> notFound(exchange)
        }
    }

    private fun notFound(exchange: HttpExchange) =
        send(exchange, 404, "text/plain", "Not found: ${exchange.requestURI.path}".toByteArray())

    private fun send(exchange: HttpExchange, code: Int, contentType: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate { part ->
            val (name, value) = part.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            URLDecoder.decode(name, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
        }

    private fun jsonString(value: String): String =
        "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""

    private companion object {
        const val LICENCE_REFUSAL = """{"message":"Licence rejected by the portal","messageTitle":"Rejected",""" +
            """"code":403,"data":null,"status":"error","description":"This licence cannot be converted"}"""
    }
}
