package com.lorsano.app.cameras.items

/** A row of the camera selector's list. */
interface CameraListItem
