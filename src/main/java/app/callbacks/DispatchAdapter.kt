package app.callbacks

