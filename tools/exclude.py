#!/usr/bin/env python3
"""Build helper: finds the first-commit and new files under src/main/java that do not compile yet and
writes them as the exclude list in pom.xml (between the EXCLUDES markers). Needs a prior
`mvn generate-sources` (for target/classes and the R sources) and the class path in target/cp.txt
(`mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt -DincludeScope=compile`)."""
import glob, os, re, shutil, subprocess, sys

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(base, "src/main/java")
m2 = os.path.expanduser("~/.m2/repository")
kotlinc = ":".join(m2 + "/" + p for p in [
    "org/jetbrains/kotlin/kotlin-compiler/1.9.22/kotlin-compiler-1.9.22.jar",
    "org/jetbrains/kotlin/kotlin-stdlib/1.9.22/kotlin-stdlib-1.9.22.jar",
    "org/jetbrains/kotlin/kotlin-script-runtime/1.9.22/kotlin-script-runtime-1.9.22.jar",
    "org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
    "org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar",
    "org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar",
    "org/jetbrains/annotations/13.0/annotations-13.0.jar"])
cp = [p for p in open(os.path.join(base, "target/cp.txt")).read().strip().split(":") if not p.endswith(".aar")]
cp = ":".join(cp + [os.path.join(base, "target/classes")])
out = "/tmp/exclude-check"


def files(ext, root):
    return sorted(glob.glob(root + "/**/*" + ext, recursive=True))


def errors(text, pattern):
    return {os.path.abspath(m) for m in re.findall(pattern, text)}


def main():
    os.chdir(base)
    every = files(".java", src) + files(".kt", src)
    stubs = files(".java", os.path.join(base, "stubs"))
    stub_kts = files(".kt", os.path.join(base, "stubs"))
    r = files(".java", os.path.join(base, "target/generated-sources/r"))
    excluded = set()
    while True:
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        kept = [f for f in every if f not in excluded]
        kts = [f for f in kept if f.endswith(".kt")] + stub_kts
        javas = [f for f in kept if f.endswith(".java")] + stubs + r
        bad = set()
        if kts:
            p = subprocess.run(["java", "-cp", kotlinc, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib",
                                "-no-reflect", "-jvm-target", "17", "-nowarn", "-language-version", "2.0",
                                "-Xnullability-annotations=@android.annotation:warn", "-d", out, "-cp", cp] + kts + javas,
                               capture_output=True, text=True)
            bad = {f for f in errors(p.stdout + p.stderr, r"(\S+\.kt):\d+:\d+: error") if f.startswith(src)}
            if p.returncode and not bad:
                sys.exit("kotlinc failed outside src/main/java:\n" + (p.stdout + p.stderr)[-3000:])
        if not bad:
            p = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-proc:none", "-Xmaxerrs", "100000",
                                "-implicit:none", "-d", out, "-cp", cp + ":" + out] + javas, capture_output=True, text=True)
            bad = {f for f in errors(p.stdout + p.stderr, r"(\S+\.java):\d+: error") if f.startswith(src)}
            if p.returncode and not bad:
                sys.exit("javac failed outside src/main/java:\n" + (p.stdout + p.stderr)[-3000:])
        if not bad:
            break
        excluded |= bad
        print(f"excluded {len(excluded)} of {len(every)}", file=sys.stderr)
    lines = "".join(f"                    <exclude name=\"{os.path.relpath(f, src)}\"/>\n" for f in sorted(excluded))
    pom = open(os.path.join(base, "pom.xml")).read()
    pom = re.sub(r"(<!-- EXCLUDES -->\n).*?(\s*<!-- /EXCLUDES -->)", lambda m: m.group(1) + lines + " " * 20 + m.group(2).lstrip(),
                 pom, flags=re.S)
    open(os.path.join(base, "pom.xml"), "w").write(pom)
    print(f"{len(excluded)} of {len(every)} files excluded")


main()
