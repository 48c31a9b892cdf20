package com.valvarex.hunted.onboarding.selectjob

/**
 * Body of the most searched job titles request; the server answers for the signed-in seeker.
 */
class GetMostSearchedJobApiRequestBody
