package no.midedex.app.startpage
