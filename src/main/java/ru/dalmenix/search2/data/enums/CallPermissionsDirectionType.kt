package ru.dalmenix.search2.data.enums

/** Тип звонка */
enum class CallPermissionsDirectionType {
    /**
     * There are only two constants, so a when over this type needs no else.
     */
    In, // входящий
    Out // исходящий
}
