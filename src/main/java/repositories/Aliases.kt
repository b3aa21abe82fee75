package repositories

/** The names under which the first-commit Kotlin files import the repositories. */
typealias RaceRepository = repository.RaceRepository
typealias RankingRepository = repository.RankingRepository
