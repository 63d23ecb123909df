package ru.dalmenix.search2.data.enums;

/**
 * Way a registration or restore code reaches the user; Miss means none was chosen yet.
 */
public enum RegMethod {
    Miss, Sms, Voice, ReceiveCall, Telegram, WhatsApp, Viber;
}
