package widgets

import channels.CommandHandler
import prefs.SharedPreferencesSource

/** The list (kind 1) and compact (kind 0) widgets' data source: stored values plus the default style. */
class WidgetStyleRepository(val repository: SharedPreferencesSource, val repositoryData: CommandHandler, kind: Int)
