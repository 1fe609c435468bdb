package reflect

/**
 * A type that holds declarations (a class handle); it adds no members of its own.
 */
interface DeclarationContainer
