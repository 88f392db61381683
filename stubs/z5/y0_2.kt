// Stands in for kotlinx's Job under its merged name: a kotlinx CompletableJob.
package z5

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

class y0_2(job: CompletableJob = Job()) : CompletableJob by job
