/*
 * Sends and fetches messages through the Telegram Bot API over one shared Ktor client. Each URL is
 * built from the API base (the JVM property pzone.telegramApiBase, else Telegram's own) and the bot
 * token, and sent messages go to the fixed chat id.
 */
package com.tornerex.pzone.utils.telegram

import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

class TelegramBot {

    val token = "YOUR_BOT_TOKEN"
    val chatId = "YOUR_CHAT_ID"
    private val apiBase = System.getProperty("pzone.telegramApiBase", "https://api.telegram.org")

    private val client = HttpClient {
        install(ContentNegotiation) {
            json(Json { ignoreUnknownKeys = true })
        }
    }

    suspend fun deleteWebhook() {
        val url = "$apiBase/bot$token/deleteWebhook"
        client.get(url)
    }

    /**
     * The chat_id and text go as query parameters, and a null text adds no text parameter.
     */
    suspend fun sendMessage(text: String?) {
        val url = "$apiBase/bot$token/sendMessage"
        client.post(url) {
            parameter("chat_id", chatId)
            parameter("text", text)
        }
    }

    /**
     * Returns the raw response body as text, without decoding it.
     */
    suspend fun getUpdates(): String {
        val url = "$apiBase/bot$token/getUpdates"
        val response: HttpResponse = client.get(url)
        return response.bodyAsText()
    }
}
