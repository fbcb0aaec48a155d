/*
 * Serializable login kinds; the test encodes them as JSON whose "type" field holds the fully
 * qualified object name.
 */
package model

import kotlinx.serialization.Serializable

@Serializable
sealed class LoginType {
    @Serializable object Sms : LoginType()
    @Serializable object WhatsApp : LoginType()
    @Serializable object WhatsAppSms : LoginType()
    @Serializable object Telegram : LoginType()
    @Serializable object Phone : LoginType()
}
