package ru.dalmenix.search2.dao

/** The gifts store that the application creates at start (the store repository's gift DAO). */
class GiftsRepository(database: DatabaseManager) : GiftDao(database)
