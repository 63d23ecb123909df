package app.userprofile
