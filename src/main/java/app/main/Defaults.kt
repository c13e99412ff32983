package app.main
