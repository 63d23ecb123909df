package app.services

/** What a tap on the services screen asks for. */
enum class ServicesEvent { Refill, Vip, ProfileOfTheDay, QuickSympathy, ProfileUp, WriteMe, Invisible, Tests }
