package homewidget

import channels.CommandHandler
import prefs.SharedPreferencesSource

/** The location widget's data source: stored values plus the default style. */
class HomeWidgetStyleRepository(val repository: SharedPreferencesSource, val repositoryData: CommandHandler)
