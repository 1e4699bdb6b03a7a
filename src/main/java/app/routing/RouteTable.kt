/*
 * Keeps one fixed list of routes, each pairing one CastController name, or a group of names, with
 * an array of matchers and, for some routes, a ReturnType. Every route except the logic route
 * lists ContentRepository.Artifact as its first matcher. The value routes follow a shared shape:
 * ValueMatcher.Strict, then an ArityMatcher, then ValueMatcher.Trailing. The last route is built
 * from CastController.namePattern instead of a fixed name.
 */
package app.routing

import app.util2.CursorQueries

/**
 * Declares no members of its own beyond the companion; everything else comes from CursorQueries.
 */
abstract class RouteTable : CursorQueries() {

    companion object {
        /**
         * JvmField exposes routes to Java callers as a plain static field rather than through a
         * getter. Entries keep their listed order. Several names share identical matcher arrays:
         * looseName and looseAltName both use only Artifact and ArgMatcher.Loose, and
         * exactValueName, exactValueAltName and exactNames all use Artifact, ArgMatcher.Exact and
         * ValueMatcher.Strict.
         */
        @JvmField
        val routes = listOf(
            Route(CastController.unaryName, arrayOf(ContentRepository.Artifact, ArityMatcher(1))),
            Route(CastController.binaryName, arrayOf(ContentRepository.Artifact, ArityMatcher(2)), ReturnType.Paired),
            Route(CastController.binaryValueName, arrayOf(ContentRepository.Artifact, ValueMatcher.Strict, ArityMatcher(2), ValueMatcher.Trailing)),
            Route(CastController.ternaryValueName, arrayOf(ContentRepository.Artifact, ValueMatcher.Strict, ArityMatcher(3), ValueMatcher.Trailing)),
            Route(CastController.openValueName, arrayOf(ContentRepository.Artifact, ValueMatcher.Strict, ArityMatcher(), ValueMatcher.Trailing)),
            Route(CastController.plainName, arrayOf(ContentRepository.Artifact)),
            Route(CastController.exactClassName, arrayOf(ContentRepository.Artifact, ArgMatcher.Exact, ValueMatcher.Strict, ClassMatcher.Default)),
            Route(CastController.looseName, arrayOf(ContentRepository.Artifact, ArgMatcher.Loose)),
            Route(CastController.looseAltName, arrayOf(ContentRepository.Artifact, ArgMatcher.Loose)),
            Route(CastController.looseClassName, arrayOf(ContentRepository.Artifact, ArgMatcher.Loose, ClassMatcher.Default)),
            Route(CastController.exactValueName, arrayOf(ContentRepository.Artifact, ArgMatcher.Exact, ValueMatcher.Strict)),
            Route(CastController.exactValueAltName, arrayOf(ContentRepository.Artifact, ArgMatcher.Exact, ValueMatcher.Strict)),
            Route(CastController.logicName, arrayOf(ContentRepository.LogicSystem), ReturnType.Logic),
            Route(CastController.listenedName, arrayOf(ContentRepository.Artifact, ListenableFutureHelper.Instance, ArgMatcher.Exact, ValueMatcher.Strict)),
            Route(CastController.exactNames, arrayOf(ContentRepository.Artifact, ArgMatcher.Exact, ValueMatcher.Strict)),
            Route(CastController.looseNames, arrayOf(ContentRepository.Artifact, ArgMatcher.Loose)),
            Route(listOf(CastController.firstGroupName, CastController.secondGroupName), arrayOf(ContentRepository.Artifact), ReturnType.Grouped),
            Route(CastController.pushNames, arrayOf(ContentRepository.Artifact, PushRepository.Instance, ArgMatcher.Exact, ValueMatcher.Strict)),
            Route(null, CastController.namePattern, null, ReturnType.Patterned, ContentRepository.Artifact, ArgMatcher.Loose)
        )
    }
}
