/*
 * Login channels that analytics can report. They appear in the log by their enum names.
 */
package analytics

enum class LoginChannel { SMS, WHATSAPP, WHATSAPP_SMS, TELEGRAM, PHONE }
