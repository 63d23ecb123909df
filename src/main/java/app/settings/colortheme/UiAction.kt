package app.settings.colortheme

/** An action that a settings screen's content hands to its reducer. */
interface UiAction
