package qrcode

/** A colour of a QR code, as a packed ARGB int. */
class QrColor(val argb: Int)
