package app.model.id

/** The lock log list's last row when the log has a further page (CyveVioAdapter's CyveVioFooter). */
class LockLogFooter(id: String) : IdHolder(id)
